package unnamed

import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage
import kotlinx.coroutines.CoroutineScope

/*
 * OfflineContentLoader's names, another version's names of the downloaded story's parts.
 */

/** The downloaded story whose metadata files are read: its manifest and its folder. */
typealias ManifestWrapper = DownloadedStoryDirectory

/** A category of a downloaded story, made from its stored Parse "Category" row. */
typealias OfflineCategory = CategoryItem

/** The downloaded story's manifest, under the loader's name. */
val DownloadedStoryDirectory.story: DownloadedStoryManifest get() = manifest

/** The name of the story's folder: folders are named by the story's text id (see DownloadedStoriesFragment). */
val DownloadedStoryManifest.storyDirectoryName: String get() = textId

/**
 * Reads one metadata file of a downloaded story (as the listed ManifestReader's kinds): 0 its
 * categories, 1 its characters, any other kind its episodes; null when the file is absent or
 * unreadable (StoryManifestLoader's reads).
 */
class OfflineManifestReader(
    val kind: Int,
    val request: ManifestWrapper,
    val storage: DownloadedStoryStorage,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val loader = StoryManifestLoader(request, storage)
        return when (kind) {
            0 -> loader.readCategoriesManifest()
            1 -> loader.readCharactersManifest()
            else -> loader.readEpisodeManifests()
        }
    }
}
