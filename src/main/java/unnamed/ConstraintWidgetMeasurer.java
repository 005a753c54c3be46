/*
 * Measures the Android View behind a ConstraintWidget for a ConstraintLayout pass and writes the
 * size, baseline and a changed flag into a Measure record. measure turns each axis's
 * DimensionBehaviour into a MeasureSpec, using the parent specs and padding that callers store in
 * the public fields. When optimization bit 256 is on and the specs recorded in widget.H and
 * widget.I pass isSpecCompatible, it reuses the widget's current size. Otherwise it measures the
 * view, clamps the size, applies the ratio and re-measures if the size moved.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintWidgetMeasurer implements MeasureCallback
{
    /**
     * Padding handed to getChildMeasureSpec: vertical specs use horizontalPadding plus
     * horizontalSpacing, and horizontal specs use verticalSpacing alone.
     */
    public int horizontalPadding;
    public int horizontalSpacing;
    public int verticalPadding;
    public int verticalSpacing;
    /**
     * Parent specs that child specs are derived from: parentHeight feeds vertical specs and
     * parentWidth feeds horizontal ones.
     */
    public int parentHeight;
    public int parentWidth;
    /**
     * layout supplies mOptimizationLevel to measure, and container is the one updateHelpers walks.
     */
    public final ConstraintLayout layout;
    public final ConstraintLayout container;

    public ConstraintWidgetMeasurer(final ConstraintLayout constraintLayout, final ConstraintLayout container) {
        this.layout = constraintLayout;
        this.container = container;
    }

    // a previous spec still fits if the new spec is exact and matches the size measured under a loose spec
    public static boolean isSpecCompatible(final int lastSpec, final int spec, final int measuredSize) {
        // 1073741824 is View.MeasureSpec.EXACTLY, and Integer.MIN_VALUE and 0 are AT_MOST and
        // UNSPECIFIED. Example: a last spec of AT_MOST 500 gave a size of 320. A new EXACTLY 320
        // spec counts as compatible, EXACTLY 300 does not, and identical specs always match.
        return lastSpec == spec || (View.MeasureSpec.getMode(spec) == 1073741824 && (View.MeasureSpec.getMode(lastSpec) == Integer.MIN_VALUE || View.MeasureSpec.getMode(lastSpec) == 0) && measuredSize == View.MeasureSpec.getSize(spec));
    }

    @Override
    public void updateHelpers() {
        final ConstraintLayout container = this.container;
        for (int childCount = container.getChildCount(), i = 0; i < childCount; ++i) {
            container.getChildAt(i);
        }
        int size;
        if ((size = container.mConstraintHelpers.size()) > 0) {
            int i = 0;
            while (i < size) {
                ((ConstraintHelper)container.mConstraintHelpers.get(i)).getClass();
                ++i;
            }
        }
    }

    @Override
    public void measure(ConstraintWidget widget, final Measure measure) {
        // A null widget leaves measure untouched.
        if (widget == null) {
            return;
        }
        final ConstraintAnchor right = widget.L;
        final ConstraintAnchor left = widget.J;
        // When i0 is 8, the widget is reported with zero width, height and baseline, and its view
        // is never measured.
        if (widget.i0 == 8) {
            measure.e = 0;
            measure.f = 0;
            measure.g = 0;
            return;
        }
        // A widget whose V is null returns without filling measure.
        if (widget.V == null) {
            return;
        }
        final ConstraintLayout layout = this.layout;
        ConstraintLayout.access$000(layout);
        // a and b are the requested horizontal and vertical behaviours. c and d are the requested
        // sizes, used for exact specs and for the change check at the end.
        final DimensionBehaviour a = measure.a;
        final DimensionBehaviour b = measure.b;
        final int c = measure.c;
        final int d = measure.d;
        final int heightPadding = this.horizontalPadding + this.horizontalSpacing;
        final int widthPadding = this.verticalSpacing;
        final View view = (View) widget.h0;
        int horizontalSpec;
        // Ordinal 0 makes an exact spec of c. Ordinal 1 asks for wrap content. Ordinal 2 starts as
        // wrap content and may switch to exact. Ordinal 3 fills the parent minus the J and L
        // anchor margins. Any other ordinal gives spec 0.
        switch (a.ordinal()) {
            case 0:
                horizontalSpec = View.MeasureSpec.makeMeasureSpec(c, 1073741824);
                break;
            case 1:
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, widthPadding, -2);
                break;
            case 2: {
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, widthPadding, -2);
                final boolean wrapDefault = widget.s == 1;
                final int j = measure.j;
                if (j == 1 || j == 2) {
                    final boolean sameHeight = view.getMeasuredHeight() == widget.m();
                    // For strategy j of 1 or 2, the width becomes exact at widget.s() in four
                    // cases: j is 2; s is not 1; s is 1 and the view's measured height already
                    // equals widget.m(); or widget.C() holds. Otherwise it stays wrap content.
                    if (measure.j == 2 || !wrapDefault || (wrapDefault && sameHeight) || widget.C()) {
                        horizontalSpec = View.MeasureSpec.makeMeasureSpec(widget.s(), 1073741824);
                    }
                }
                break;
            }
            case 3: {
                int g;
                if (left != null) {
                    g = left.g;
                }
                else {
                    g = 0;
                }
                // Example: a J margin of 8, an L margin of 16 and a verticalSpacing of 10 give a
                // padding of 34 against parentWidth. With L null, only J's margin counts.
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, widthPadding + (right != null ? g + right.g : g), -1);
                break;
            }
            default:
                horizontalSpec = 0;
                break;
        }
        int verticalSpec;
        // Mirrors the horizontal switch using d, parentHeight, t, widget.m() and widget.D().
        // Ordinal 3 sums the K and M anchor margins, gated by the same J and L null checks.
        switch (b.ordinal()) {
            case 0:
                verticalSpec = View.MeasureSpec.makeMeasureSpec(d, 1073741824);
                break;
            case 1:
                verticalSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, heightPadding, -2);
                break;
            case 2: {
                verticalSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, heightPadding, -2);
                final boolean wrapDefault = widget.t == 1;
                final int j = measure.j;
                if (j == 1 || j == 2) {
                    final boolean sameWidth = view.getMeasuredWidth() == widget.s();
                    if (measure.j == 2 || !wrapDefault || (wrapDefault && sameWidth) || widget.D()) {
                        verticalSpec = View.MeasureSpec.makeMeasureSpec(widget.m(), 1073741824);
                    }
                }
                break;
            }
            case 3: {
                int g;
                if (left != null) {
                    g = widget.K.g;
                }
                else {
                    g = 0;
                }
                verticalSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, heightPadding + (right != null ? g + widget.M.g : g), -1);
                break;
            }
            default:
                verticalSpec = 0;
                break;
        }
        final ConstraintWidget parent = (ConstraintWidgetContainer) widget.V;
        // Reuse path, taken when all of these hold: optimization bit 256 is on; the view's
        // measured size equals the widget's size on both axes and is smaller than the parent's;
        // the baseline matches c0; B() is false; and both new specs are compatible with the
        // recorded H and I. The widget's current size and baseline are then reported without
        // measuring.
        if (parent != null && BitFlags.isEnabled(layout.mOptimizationLevel, 256) && view.getMeasuredWidth() == widget.s()
                && view.getMeasuredWidth() < parent.s() && view.getMeasuredHeight() == widget.m()
                && view.getMeasuredHeight() < parent.m() && view.getBaseline() == widget.c0 && !widget.B()
                && isSpecCompatible(widget.H, horizontalSpec, widget.s()) && isSpecCompatible(widget.I, verticalSpec, widget.m())) {
            measure.e = widget.s();
            measure.f = widget.m();
            measure.g = widget.c0;
            return;
        }
        final DimensionBehaviour match_CONSTRAINT = DimensionBehaviour.MATCH_CONSTRAINT;
        final boolean b4 = a == match_CONSTRAINT;
        final boolean b5 = b == match_CONSTRAINT;
        final DimensionBehaviour fixed = DimensionBehaviour.FIXED;
        final DimensionBehaviour match_PARENT = DimensionBehaviour.MATCH_PARENT;
        final boolean b6 = b == match_PARENT || b == fixed;
        final boolean b7 = a == match_PARENT || a == fixed;
        // b8 and b9 mark an axis under MATCH_CONSTRAINT with a positive ratio Y. b6 and b7 mark
        // the opposite axis as MATCH_PARENT or FIXED, and the ratio step pairs them.
        final boolean b8 = b4 && widget.Y > 0.0f;
        final boolean b9 = b5 && widget.Y > 0.0f;
        if (view == null) {
            return;
        }
        final ConstraintLayoutParams params = (ConstraintLayoutParams) view.getLayoutParams();
        final int strategy = measure.j;
        int baseline;
        int width;
        int height;
        // When the strategy is neither 1 nor 2 and both axes are MATCH_CONSTRAINT with s and t
        // zero, the size is reported as 0 by 0 with baseline 0, without measuring the view.
        if (strategy != 1 && strategy != 2 && b4 && widget.s == 0 && b5 && widget.t == 0) {
            baseline = 0;
            width = 0;
            height = 0;
        }
        else {
            // A VirtualLayout view paired with a ConstraintLayoutBase widget is given both specs
            // through n instead of View.measure.
            if (view instanceof VirtualLayout && widget instanceof ConstraintLayoutBase) {
                final ConstraintLayoutBase constraintLayoutBase = (ConstraintLayoutBase) widget;
                ((VirtualLayout) view).n(constraintLayoutBase, horizontalSpec, verticalSpec);
            }
            else {
                view.measure(horizontalSpec, verticalSpec);
            }
            widget.H = horizontalSpec;
            widget.I = verticalSpec;
            widget.g = false;
            final int measuredWidth = view.getMeasuredWidth();
            final int measuredHeight = view.getMeasuredHeight();
            baseline = view.getBaseline();
            final int v = widget.v;
            // A positive v or y raises the size and a positive w or z caps it. The cap is applied
            // second, so it wins on conflict. Example: a measured width of 50 with v 80 and w 60
            // gives max(80, 50) = 80, then min(60, 80) = 60.
            if (v > 0) {
                width = Math.max(v, measuredWidth);
            }
            else {
                width = measuredWidth;
            }
            final int w = widget.w;
            if (w > 0) {
                width = Math.min(w, width);
            }
            final int y = widget.y;
            if (y > 0) {
                height = Math.max(y, measuredHeight);
            }
            else {
                height = measuredHeight;
            }
            final int z = widget.z;
            if (z > 0) {
                height = Math.min(z, height);
            }
            // With optimization bit 1 off, ratio Y sets one axis from the other, rounding half up.
            // Example: a height of 100 and Y of 1.5 give width 150, and a width of 150 and Y of
            // 1.5 give height 100.
            if (!BitFlags.isEnabled(layout.mOptimizationLevel, 1)) {
                if (b8 && b6) {
                    width = (int)(height * widget.Y + 0.5f);
                }
                else if (b9 && b7) {
                    height = (int)(width / widget.Y + 0.5f);
                }
            }
            // Only the axis whose size changed gets an exact spec, and the view is measured again.
            // The view's new measured size is what gets reported, not the computed one.
            if (measuredWidth != width || measuredHeight != height) {
                if (measuredWidth != width) {
                    horizontalSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
                }
                if (measuredHeight != height) {
                    verticalSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
                }
                view.measure(horizontalSpec, verticalSpec);
                widget.H = horizontalSpec;
                widget.I = verticalSpec;
                widget.g = false;
                width = view.getMeasuredWidth();
                height = view.getMeasuredHeight();
                baseline = view.getBaseline();
            }
        }
        // getBaseline returns -1 when the view has no baseline, and forceBaseline marks one as
        // present anyway. measure.i is set when the size differs from the requested c and d, or
        // when a real baseline differs from the widget's c0.
        boolean b10 = baseline != -1;
        measure.i = (width != measure.c || height != measure.d);
        if (params.forceBaseline) {
            b10 = true;
        }
        if (b10 && baseline != -1 && widget.c0 != baseline) {
            measure.i = true;
        }
        measure.e = width;
        measure.f = height;
        measure.h = b10;
        measure.g = baseline;
        ConstraintLayout.access$000(layout);
    }
}
