package unnamed

import fenbenor.me.offline.DownloadedStoryStorage
import java.io.File

/** The owner of a downloaded story's cleanup (DownloadedStoryCleaner): the storage the story folders are in. */
class OfflineStoryRepository(@JvmField val storage: DownloadedStoryStorage)

/**
 * The walk filter of DownloadedStoryCleaner (its kind 10, the only one used): the leftover ".tmp"
 * files of a story folder, the same files StoryStorageStartupMaintenance deletes on its walk.
 */
class PredicateLambda(@JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = (p1 as File).name.endsWith(".tmp")
}
