package unnamed;

import android.view.View;

/** The holder of one character in the cover's characters row: its item_character binding. */
public final class CharacterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public CharacterViewHolder(ItemBinding binding) {
        super((View) binding.root);
        this.binding = binding;
    }
}
