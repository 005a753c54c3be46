package unnamed

/*
 * Names that the files give, joined to the tree's classes.
 */

/**
 * The per-story locks of the offline storage (StoryStorageStartupMaintenance runs each story's cleanup under its
 * text id's lock): a keyed mutex holder like DownloadedStoryStorage's (a ResourceHolder2 of kind 6, whose withKeyLock
 * runs an action under the lock of one key). Pass the storage's holder to share its locks.
 */
class StoryLockRegistry(private val keyedLocks: ResourceHolder2 = ResourceHolder2(6)) {
    /** Runs [action] while holding the lock of the story [textId]; other holders of that id wait. */
    suspend fun withStoryLock(textId: String, action: suspend () -> Any?): Any? = keyedLocks.withKeyLock(textId, action)
}
