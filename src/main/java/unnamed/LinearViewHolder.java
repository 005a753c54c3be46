/*
 * RecyclerView holder that keeps an ItemBinding whose root must be a LinearLayout, since the
 * constructor casts it.
 */
package unnamed;

import android.widget.LinearLayout;

public final class LinearViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public LinearViewHolder(ItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
