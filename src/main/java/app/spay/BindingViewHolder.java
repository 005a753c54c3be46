/*
 * Wraps a view binding in a RecyclerView holder, so an adapter can reach the item's views through
 * the binding field.
 */
package app.spay;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.BindingHolder;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final BindingHolder binding;

    public BindingViewHolder(BindingHolder vb) {
        super(vb.getRoot());
        vb.getClass();
        this.binding = vb;
    }
}
