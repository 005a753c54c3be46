/*
 * Supplies drag geometry for a side sheet, with side 0 and any other side value taking mirrored
 * formulas. Every method switches on side and reads fields of the shared SideSheetBehavior, so the
 * results depend on that behavior's current values.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends i0h {
    public final int side;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior, int side) {
        super(0);
        this.side = side;
        this.behavior = behavior;
    }

    @Override
    public final int getViewPosition(View child) {
        int side = this.side;
        SideSheetBehavior behavior = this.behavior;
        switch (side) {
            case 0:
                // Side 0 measures from the right edge plus behavior.o, and the other side from the
                // left edge minus it.
                return behavior.o + child.getRight();
            default:
                return child.getLeft() - behavior.o;
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout parent) {
        switch (side) {
            case 0:
                return parent.getLeft();
            default:
                return parent.getRight();
        }
    }

    @Override
    public final int getDirection() {
        // Side 0 reports direction 1, and every other side reports 0.
        switch (side) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean isFlingingOut(float xvel) {
        switch (side) {
            case 0:
                // A fling counts as outward when the velocity is positive for side 0 and negative
                // otherwise.
                return xvel > 0.0f;
            default:
                return xvel < 0.0f;
        }
    }

    @Override
    public final boolean isPastHalfway(View draggedView) {
        int side = this.side;
        boolean z = false;
        switch (side) {
            case 0:
                // With max 300 and min -100, side 0 is past halfway when the right edge is below
                // 200.
                return draggedView.getRight() < (getMaxOffset() - getMinOffset()) / 2 ? true : z;
            default:
                int left = draggedView.getLeft();
                SideSheetBehavior behavior = this.behavior;
                int i2 = behavior.m;
                // The other side compares the left edge with the midpoint of the max offset and
                // behavior.m.
                return left > (getMaxOffset() + i2) / 2 ? true : z;
        }
    }

    @Override
    public final boolean isHorizontalFling(float xvel, float yvel) {
        switch (side) {
            case 0:
                // Both sides apply the same test: horizontal speed must exceed vertical speed and
                // 500.
                return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500.0f;
            default:
                return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500.0f;
        }
    }

    @Override
    public final int getMarginStart(ViewGroup.MarginLayoutParams params) {
        switch (side) {
            case 0:
                return params.leftMargin;
            default:
                return params.rightMargin;
        }
    }

    @Override
    public final float computeOffset(int offset) {
        switch (side) {
            case 0:
                float f = getMinOffset();
                // For example, with min -100, max 300 and offset 100, side 0 yields 200 / 400 =
                // 0.5.
                return (offset - f) / (getMaxOffset() - f);
            default:
                float f2 = this.behavior.m;
                // The other side measures from behavior.m toward the max offset instead.
                return (f2 - offset) / (f2 - getMaxOffset());
        }
    }

    @Override
    public final boolean shouldSettleOpen(View releasedChild, float yvel) {
        SideSheetBehavior behavior = this.behavior;
        int side = this.side;
        boolean z = false;
        switch (side) {
            case 0:
                float f = releasedChild.getLeft();
                // The edge is projected by yvel times behavior.k, and the sheet settles open when
                // its magnitude exceeds 0.5.
                return Math.abs((yvel * behavior.k) + f) > 0.5f ? true : z;
            default:
                float f2 = releasedChild.getRight();
                return Math.abs((yvel * behavior.k) + f2) > 0.5f ? true : z;
        }
    }

    @Override
    public final void setMarginStart(ViewGroup.MarginLayoutParams params, int margin) {
        switch (side) {
            case 0:
                params.leftMargin = margin;
                return;
            default:
                params.rightMargin = margin;
                return;
        }
    }

    @Override
    public final void setMarginForOffset(ViewGroup.MarginLayoutParams params, int leftOffset, int margin) {
        int side = this.side;
        SideSheetBehavior behavior = this.behavior;
        switch (side) {
            case 0:
                // Side 0 sets the given margin only when leftOffset is at most behavior.m;
                // otherwise the params stay unchanged.
                if (leftOffset <= behavior.m) {
                    params.leftMargin = margin;
                    return;
                } else {
                    return;
                }
            default:
                int i2 = behavior.m;
                if (leftOffset <= i2) {
                    // The other side ignores the margin argument and sets the right margin from
                    // behavior.m minus leftOffset.
                    params.rightMargin = i2 - leftOffset;
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final int getMarginValue(ViewGroup.MarginLayoutParams params) {
        switch (side) {
            case 0:
                return params.leftMargin;
            default:
                return params.rightMargin;
        }
    }

    @Override
    public final int getMaxOffset() {
        int side = this.side;
        SideSheetBehavior behavior = this.behavior;
        switch (side) {
            case 0:
                // Both results are clamped at zero. For example, with m 1000, l_3 300 and o 20,
                // the other side gives 680.
                return Math.max(0, behavior.n + behavior.o);
            default:
                return Math.max(0, (behavior.m - behavior.l_3) - behavior.o);
        }
    }

    @Override
    public final int getMinOffset() {
        int side = this.side;
        SideSheetBehavior behavior = this.behavior;
        switch (side) {
            case 0:
                // Side 0's minimum is negative, while the other side uses behavior.m.
                return (-behavior.l_3) - behavior.o;
            default:
                return behavior.m;
        }
    }

    @Override
    public final int getSettleMargin() {
        int side = this.side;
        SideSheetBehavior behavior = this.behavior;
        switch (side) {
            case 0:
                return behavior.o;
            default:
                return behavior.m;
        }
    }

    @Override
    public final int getHiddenOffset() {
        switch (side) {
            case 0:
                // Side 0 hides at the negated l_3, and the other side hides at the max offset.
                return (-behavior.l_3);
            default:
                return getMaxOffset();
        }
    }
}
