/*
 * RecyclerView adapter with one row per label. The row at selectedIndex is marked selected and
 * shows its check view. values is kept parallel to labels. Clicks go to an ItemClickListener built
 * with this adapter and the row position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.media3.ui.R;
import androidx.recyclerview.widget.RecyclerView;

public final class SubSettingsAdapter extends RecyclerView.Adapter {

    public final String labels[];
    public int selectedIndex;
    public final float values[];
    public final PlayerHost host;

    public SubSettingsAdapter(PlayerHost host, String labels[], float values[]) {
        this.host = host;
        this.labels = labels;
        this.values = values;
    }

    @Override
    public final int getItemCount() {
        return labels.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        SubSettingViewHolder viewHolder = (SubSettingViewHolder) holder;
        // The guard stops a position past the end of labels from throwing; such a row keeps its
        // old text.
        if (i < labels.length)
            viewHolder.textView.setText(labels[i]);
        // INVISIBLE (4) hides the check without collapsing it, so the row text stays aligned.
        // selectedIndex starts at 0, so the first row shows as selected until it is changed.
        if (i == selectedIndex) {
            viewHolder.itemView.setSelected(true);
            viewHolder.checkView.setVisibility(0);
        } else {
            viewHolder.itemView.setSelected(false);
            viewHolder.checkView.setVisibility(4);
        }
        // A new listener is made on each bind and holds the position at bind time.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself. The inflater uses
        // the host's context.
        return new SubSettingViewHolder(LayoutInflater.from(host.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, viewgroup, false));
    }
}
