package unnamed

import android.content.Context

/** The series' player: one ExoPlayer on an episode's video, titled with the series, not started. */
class SeriesPlayerFactory(private val context: Context) {
    fun create(owner: Story, mediaId: String?): ManagedVideoPlayer? {
        val url = mediaId ?: return null
        return ManagedVideoPlayer(context, url, null, owner.getTitle(), owner.getShortAuthor(), {}, {}, {}, null)
    }
}
