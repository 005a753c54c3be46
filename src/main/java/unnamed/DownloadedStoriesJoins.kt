package unnamed

import fenbenor.me.entities.Cover
import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/* Names the downloaded stories' page calls. */

/** The manifests of all downloaded stories. */
suspend fun DownloadedStoryStorage.loadAllManifests(): List<DownloadedStoryManifest> = listStories().values.map { it.manifest }

/** The folder of a downloaded story. */
fun DownloadedStoryStorage.getStoryDirectory(id: String): File = storyDir(id)

/** Whether the user has premium, now and on each change. */
val PremiumStatusManager.isPremium: Flow<Boolean> get() = premiumStateFlow.map { isPremium() }.distinctUntilChanged()

/** Opens the cover of a downloaded story ([sourceAnalytics] names where it was opened from). */
fun Router.openStoryDetails(@Suppress("UNUSED_PARAMETER") sourceAnalytics: String, cover: Cover) {
    val textId = cover.textId ?: cover.storyId ?: return
    openCover(null, textId)
}
