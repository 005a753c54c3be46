package unnamed

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import fenbenor.me.features.audio.presentation.AnimatedPlayButton

/**
 * The views of item_header_cover (the cover list's header), in the order StoryCoverAdapter finds
 * them; each is named as the header's binder reads it (story_cover is the cover image, story_title
 * the title, story_subtitle the description, story_readers_count the likes, author_text the
 * author label, episodes_header the episode count, the audio_trailer_* views the trailer button's).
 */
class CoverItemBinding(
    val root: ConstraintLayout,
    val ageRating: TextView,
    val audioContentIcon: ImageView,
    val trailerPlayImage: ImageView,
    val trailerProgress: ProgressBar,
    val trailerText: TextView,
    val authorLabel: TextView,
    val avatarsControl: SwitchCompat,
    val buttonBuyEpisode: RelativeLayout,
    val buttonFullScreen: ImageButton,
    val buttonMute: ImageButton,
    val buttonReadStory: TextView,
    val buttonShowComments: TextView,
    val buttonSortEpisodes: ImageView,
    val buttonsGroup: LinearLayout,
    val contentTypeIcons: LinearLayout,
    val mediaContentIcon: ImageView,
    val episodesCount: TextView,
    val listenAudio: ImageButton,
    val listenAutoVoiceActing: ImageButton,
    val listenNow: ListenNowBinding,
    val loadingMedia: FrameLayout,
    val periodicity: TextView,
    val playAudioTrailer: AnimatedPlayButton,
    val rvCharacters: RecyclerView,
    val screenCastDownloadButton: Button,
    val smallComments: TextView,
    val spaceButtons: View,
    val starRating: TextView,
    val storyAuthor: TextView,
    val coverImage: ImageView,
    val likes: TextView,
    val description: TextView,
    val title: TextView,
    val tagView: FlexboxLayout,
    val textBuyEpisode: TextView,
    val textReleaseTime: TextView,
    val tvCharacters: TextView,
    val videoPlayerView: PlayerView,
    val videoPlayerWithControls: Group,
) {
    val rootView: ConstraintLayout get() = root

    /** The small tag beside the title (item_tag), which the header shows the cover's statistic in. */
    val tagPrice: TextView get() = root.findViewById<TextView>(fenbenor.me.R.id.item_tag)!!
}
