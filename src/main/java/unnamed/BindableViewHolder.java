/*
 * RecyclerView holder base: each subclass wraps one item view and must implement bind to fill it
 * from a single item.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public BindableViewHolder(View view) {
        super(view);
    }

    public abstract void bind(Object item);
}
