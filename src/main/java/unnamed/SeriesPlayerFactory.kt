package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The series' player: one ExoPlayer on an episode's video, titled with the series, not started. */
class SeriesPlayerFactory(private val context: Context) {
    fun create(owner: Story, mediaId: String?): ManagedVideoPlayer? {
        val url = mediaId ?: return null
        return ManagedVideoPlayer(context, url, null, owner.getTitle(), owner.getShortAuthor(), {}, {}, {}, null)
    }
}
