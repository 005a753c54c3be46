package unnamed

/** The story progress helper under the name another version's files give it. */
typealias CurrentStoryIdProvider = StoryProgressUtils

/** The stored progress of a story, or null. */
fun StoryProgressUtils.findStory(storyId: String): CoverSize? = getStoryProgress(storyId)

/** A progress entry in the form the user's progress object keeps it. */
fun StoryProgressUtils.toMap(progress: CoverSize) = progress.toProgressJson()
