/*
 * Collects the manifests of downloaded stories. It first calls the storage's loadStories, then
 * reads each subdirectory of the stories directory under a per-name lock. Entries that yield no
 * manifest are dropped, and the rest are sorted.
 */
package unnamed

import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage

class DownloadedStoriesLoader(
    private val storage: DownloadedStoryStorage
) {

    suspend fun load(): List<DownloadedStoryManifest> {
        // This runs before the directory is inspected, so the listing sees whatever it has done.
        storage.loadStories()

        val directory = storage.getStoriesDirectory()
        // A missing directory, or a null listing from listFiles, gives an empty list instead of an
        // error.
        if (!directory.exists()) return emptyList()
        val files = directory.listFiles() ?: return emptyList()

        val stories = mutableListOf<DownloadedStoryManifest>()
        for (file in files) {
            // Plain files in the stories directory are ignored.
            if (file.isDirectory) {
                // Each story directory is read while holding the lock keyed by its name
                val story = storage.mutex.read(
                    file.name,
                    ManifestReadTask(storage, file, null, 1)
                ) as DownloadedStoryManifest?
                if (story != null) {
                    stories.add(story)
                }
            }
        }

        // The result is a new sorted list, not the mutable list built above.
        return stories.sortedWith(IndexedComparator(15))
    }
}
