/*
 * Adds a fixed right-hand gap after each RecyclerView item except the last, giving spacing only
 * between neighbouring items.
 */
package app.spay;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

public final class SpacingItemDecoration extends ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int i) { this.spacing = i; }

    @Override // ItemOffsetDecoration
    public final void getItemOffsets(Rect rect, View outRect, RecyclerView view, RecyclerView.State parent) {
        rect.getClass();
        parent.getClass();
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null) {
            int viewAdapterPosition = view.getChildAdapterPosition(outRect);
            // A child with no adapter position (-1) and the last position both get 0. With 5 items
            // and spacing 16, positions 0 to 3 get 16 and position 4 gets 0.
            rect.right = viewAdapterPosition == -1 || viewAdapterPosition == adapter.getItemCount() - 1 ? 0 : spacing;
        }
    }
}
