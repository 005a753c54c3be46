package unnamed;

import android.view.View;

import androidx.media3.ui.PlayerView;

/** A click on a series card's part (kind 15: the backdrop over the player shows the player's controls). */
public final class HolderClickListener implements View.OnClickListener {
    public final SeriesViewHolder holder;
    public final int kind;

    public HolderClickListener(SeriesViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((PlayerView) this.holder.binding.playerView).showController();
    }
}
