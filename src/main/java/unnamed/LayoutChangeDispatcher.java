/*
 * One layout-change listener that does one of four jobs, picked by kind. Kind 0 detaches itself
 * once and runs an action. Kind 1 checks a container's visibility. Kind 2 keeps a parent's height
 * equal to a child's measured height. Any other kind enlarges a small view's touch area. What
 * payload and anchorView hold depends on the kind.
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {

    public final Object payload;
    public final Object anchorView;
    public final int kind;

    /**
     * This constructor always sets kind 1, with the tracker as payload and the container as the
     * view it checks.
     */
    public LayoutChangeDispatcher(VisibilityTracker visibilityTracker, View containerView) {
        kind = 1;
        this.payload = visibilityTracker;
        this.anchorView = containerView;
    }

    public LayoutChangeDispatcher(int kind, Object anchor, Object webView) {
        this.kind = kind;
        this.anchorView = anchor;
        this.payload = webView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                view.getClass();
                LayoutChangeHolder layoutChangeHolder = (LayoutChangeHolder) anchorView;
                // It acts only while it is still the holder's registered listener. It unregisters
                // and clears itself before invoking, so the action runs at most once per
                // registration.
                if ((LayoutChangeDispatcher) layoutChangeHolder.layoutListener == this) {
                    ((RecyclerView) layoutChangeHolder.recyclerView).removeOnLayoutChangeListener(this);
                    layoutChangeHolder.layoutListener = null;
                    ((Action) payload).invoke();
                }
                return;
            }
            case 1: {
                View view2 = (View) anchorView;
                // Invisible or gone containers are not checked.
                if (view2.getVisibility() == View.VISIBLE) {
                    ((VisibilityTracker) payload).checkVisibility(view2);
                }
                return;
            }
            case 2: {
                View view2 = (View) payload;
                View tabLayoutParent = (View) anchorView;
                // A parent with no window id counts as detached, so the listener removes itself
                // from the child and changes nothing.
                if (tabLayoutParent.getWindowId() == null) {
                    view2.removeOnLayoutChangeListener(this);
                    return;
                }
                int measuredHeight = view2.getMeasuredHeight();
                // The height is written and a layout requested only when it differs, which avoids
                // a new layout pass on every change.
                if (tabLayoutParent.getLayoutParams().height != measuredHeight) {
                    tabLayoutParent.getLayoutParams().height = measuredHeight;
                    tabLayoutParent.requestLayout();
                }
                return;
            }
            default: {
                // One-shot: it removes itself before adjusting anything.
                view.removeOnLayoutChangeListener(this);
                View view2 = (View) anchorView;
                // 48dp in pixels: a density of 2.0 gives 96.
                int minTouchTarget = MathUtil.roundToInt(48.0f * view2.getResources().getDisplayMetrics().density);
                Rect childRectangle = new Rect();
                view2.getHitRect(childRectangle);
                // With a 96 px target and a 40 px-tall view, delta 56 moves the top up 28 and the
                // bottom down 28. An odd delta of 57 gives 28 above and 29 below. Width is never
                // widened, and no delegate is set if the view is already tall enough.
                int heightDelta = minTouchTarget - childRectangle.height();
                if (heightDelta > 0) {
                    childRectangle.top -= heightDelta / 2;
                    childRectangle.bottom += heightDelta - (heightDelta / 2);
                    ((ViewGroup) payload).setTouchDelegate(new TouchDelegate(childRectangle, view2));
                }
            }
        }
    }

}
