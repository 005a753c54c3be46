package unnamed

import fenbenor.me.entities.Cover
import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage
import java.io.File

/* Names the downloaded stories' page calls. */

/** The manifests of all downloaded stories. */
suspend fun DownloadedStoryStorage.loadAllManifests(): List<DownloadedStoryManifest> = listStories().values.map { it.manifest }

/** The folder of a downloaded story. */
fun DownloadedStoryStorage.getStoryDirectory(id: String): File = storyDir(id)

/** Opens the cover of a downloaded story ([sourceAnalytics] names where it was opened from). */
fun Router.openStoryDetails(@Suppress("UNUSED_PARAMETER") sourceAnalytics: String, cover: Cover) {
    val textId = cover.textId ?: cover.storyId ?: return
    openCover(null, textId)
}
