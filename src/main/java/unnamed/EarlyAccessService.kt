package unnamed

/**
 * InAppManager's unlock of an early-access episode once its purchase is verified: the story's
 * progress (null when the story is not begun) is handed to the callback, which marks the episode.
 */
object EarlyAccessService {
    fun unlock(storyId: String, callback: (CoverSize?) -> Unit) {
        callback(StoryProgressUtils.getStoryProgress(storyId))
    }
}
