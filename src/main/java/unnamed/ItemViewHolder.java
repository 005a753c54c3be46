/*
 * RecyclerView view holder whose item view is the binding's root, cast to LinearLayout, and which
 * keeps the binding.
 */
package unnamed;

import android.widget.LinearLayout;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final RecommendBinding binding;

    public ItemViewHolder(RecommendBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
