// Stand-in for media3's private settings row holder of PlayerControlView (no public face): the row's main text, sub text and icon.
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.R;
import androidx.recyclerview.widget.RecyclerView;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public final TextView mainText;
    public final TextView subText;
    public final ImageView icon;

    public SettingViewHolder(PlayerControlView controlView, View itemView) {
        super(itemView);
        this.mainText = itemView.findViewById(R.id.exo_main_text);
        this.subText = itemView.findViewById(R.id.exo_sub_text);
        this.icon = itemView.findViewById(R.id.exo_icon);
    }
}
