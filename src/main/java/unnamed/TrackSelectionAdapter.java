/*
 * Feeds a RecyclerView with a player's track list and adds one leading row that turns track
 * choices off or back to automatic. The $id picks the header: 0 shows "auto", which is checked
 * when no group has an override, and any other id shows "none", which is checked when no track is
 * selected. setTracks stores the list and updates the icon on the controls. Binding maps row n to
 * track n-1.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.ui.R;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class TrackSelectionAdapter extends RecyclerView.Adapter {

   /**
    * Header mode. With 1, bindHolder also redraws each track row's check from the selected flag
    * after configureHolder has run.
    */
   public final int $id;
   public List tracks;
   /**
    * host and holder both refer to the controls passed to the constructor, and both supply the
    * player.
    */
   public final PlayerControlsView host;
   public final PlayerControlsView holder;

   public TrackSelectionAdapter(PlayerControlsView controls, int id) {
      super();
      this.$id = id;
      this.tracks = new ArrayList<>();
      this.host = controls;
      this.holder = controls;
   }

   private final void logMessage(String msg) {
   }

   /**
    * Returns true as soon as the group of any listed track has an override in the given
    * parameters. An empty list gives false.
    */
   public boolean hasSelectedTrack(TrackSelectionParams parameters) {
      for (int i = 0; i < this.tracks.size(); i++) {
         TrackGroupKey groupKey = ((TrackInfo) this.tracks.get(i)).group.mediaTrackGroup;
         if (parameters.overrides.containsKey(groupKey)) {
            return true;
         }
      }

      return false;
   }

   /**
    * newTracks must be a CompactList, because its size field and get are used directly. Example:
    * if the second of three tracks is selected, the loop stops there and the icon shows the on
    * drawable and description.
    */
   public void setTracks(List newTracks) {
      PlayerControlsView host = this.host;
      ImageView trackSelectionIcon = host.trackSelectionIcon;
      boolean isTrackSelectionOn = false;
      for (int i = 0; i < ((CompactList) newTracks).size; i++) {
         TrackInfo track = (TrackInfo) ((CompactList) newTracks).get(i);
         TrackGroupInfo group = track.group;
         int index = track.trackIndex;
         if (group.selected[index]) {
            isTrackSelectionOn = true;
            break;
         }
      }

      // The icon may be absent. The new list is stored either way.
      if (trackSelectionIcon != null) {
         trackSelectionIcon.setImageDrawable(isTrackSelectionOn ? host.trackSelectionOnDrawable : host.trackSelectionOffDrawable);
         trackSelectionIcon.setContentDescription(isTrackSelectionOn ? host.trackSelectionOnDescription : host.trackSelectionOffDescription);
      }

      this.tracks = newTracks;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Both ids go through bindHolder, which does the id-specific work.
      switch (this.$id) {
      case 1:
         this.bindHolder((SubSettingsViewHolder) holder, position);
         break;
      default:
         this.bindHolder((SubSettingsViewHolder) holder, position);
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.holder.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
      return new SubSettingsViewHolder(view);
   }

   public void bindHolder(SubSettingsViewHolder holder, int position) {
      switch (this.$id) {
      case 1:
         this.configureHolder(holder, position);
         // Row 0 is the header, so track rows start at 1. For id 1 the check follows only the
         // selected flag and replaces the override-based visibility set in configureHolder. 0 and
         // 4 are View.VISIBLE and View.INVISIBLE.
         if (position > 0) {
            TrackInfo track = (TrackInfo) this.tracks.get(position - 1);
            View check = holder.check;
            TrackGroupInfo group = track.group;
            int index = track.trackIndex;
            check.setVisibility(group.selected[index] ? 0 : 4);
         }
         break;
      default:
         this.configureHolder(holder, position);
      }

   }

   public final void configureHolder(SubSettingsViewHolder holder, int position) {
      ControlledPlayer player = this.holder.player;
      // Without a player the row keeps whatever it showed before: no text, check or click listener
      // is set.
      if (player == null) {
         return;
      }

      // 4 is View.INVISIBLE, which hides the check but keeps its layout space.
      int hiddenVisibility = 4;
      boolean isChecked = true;
      // The header returns early, so no track is read for position 0.
      if (position == 0) {
         switch (this.$id) {
         case 0: {
            holder.label.setText(R.string.exo_track_selection_auto);
            ControlledPlayer hostPlayer = this.host.player;
            boolean hasSelection = this.hasSelectedTrack(((PlayerImpl) hostPlayer).getTrackSelectionParameters());
            holder.check.setVisibility(!hasSelection ? 0 : hiddenVisibility);
            holder.itemView.setOnClickListener(new AdapterClickListener(this, 0));
            break;
         }
         default:
            holder.label.setText(R.string.exo_track_selection_none);
            for (int i = 0; i < this.tracks.size(); i++) {
               TrackInfo track = (TrackInfo) this.tracks.get(i);
               TrackGroupInfo group = track.group;
               int index = track.trackIndex;
               if (group.selected[index]) {
                  isChecked = false;
                  break;
               }
            }

            holder.check.setVisibility(isChecked ? 0 : hiddenVisibility);
            holder.itemView.setOnClickListener(new AdapterClickListener(this, 2));
            break;
         }

         return;
      }

      // A track row is checked only when its group has an override and the track itself is
      // selected. For example, a selected track whose group has no override stays unchecked.
      TrackInfo track = (TrackInfo) this.tracks.get(position - 1);
      TrackGroupKey groupKey = track.group.mediaTrackGroup;
      if (((PlayerImpl) player).getTrackSelectionParameters().overrides.get(groupKey) != null) {
         TrackGroupInfo group = track.group;
         int index = track.trackIndex;
         if (!group.selected[index]) {
            isChecked = false;
         }
      } else {
         isChecked = false;
      }

      holder.label.setText(track.name);
      holder.check.setVisibility(isChecked ? 0 : hiddenVisibility);
      holder.itemView.setOnClickListener(new SelectionClickListener(1, this, player, groupKey, track));
   }

   @Override
   public final int getItemCount() {
      byte hasTracks;
      if (this.tracks.isEmpty()) {
         hasTracks = 0;
      } else {
         hasTracks = 1;
      }

      // Extra leading row ("auto"/"none") when there are tracks
      byte headerRows = 0;
      if (hasTracks != 0) {
         headerRows = 1;
      }

      // Example: three tracks give 4 rows (the header plus three tracks), and an empty list gives
      // 0, so the header never appears on its own.
      return headerRows + this.tracks.size();
   }
}
