package unnamed

import fenbenor.me.offline.DownloadedStoryManifest
import org.json.JSONArray

/** A downloaded comics episode: its pages, the items of the episode's "content" (each with its "image"). */
class ComicEpisode(val pages: JSONArray?) {
    /** The index of the last page; -1 when the episode has none. */
    fun lastPageIndex(): Int = (pages?.length() ?: 0) - 1

    companion object {
        /**
         * The episodes of a downloaded story from its stored episode list, in order; the images
         * stay as the stored pages name them. The story (null offline) and the manifest are not read.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun fromJson(episodes: JSONArray, story: Story?, manifest: DownloadedStoryManifest): List<ComicEpisode> =
            (0 until episodes.length()).map { ComicEpisode(episodes.getJSONObject(it).optJSONArray("content")) }
    }
}
