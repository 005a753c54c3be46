/*
 * Re-applies the laid-out width to each attached RecyclerView child whenever the view's width
 * changes to a positive value.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutChangeListener implements View.OnLayoutChangeListener {
    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean z;
        int width = right - left;
        if (width > 0) {
            // For example, old bounds 0..720 and new bounds 0..1080 give each child a width of
            // 1080. An unchanged or zero width skips the loop.
            if (width != oldRight - oldLeft) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                v.getClass();
                // On any view other than a RecyclerView this cast throws ClassCastException.
                RecyclerView recyclerView = (RecyclerView) v;
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    child.getClass();
                    BestsellerAdapter.applyItemWidth(width, child);
                }
            }
        }
    }
}
