package unnamed

/** The saved progress of a story as the end screen keeps its rating in it (StoryProgressUtils). */
object BackUpUtil {
    /** The story's saved progress, which holds its ratings; null when it has none. */
    fun getRating(storyId: String): CoverSize? = StoryProgressUtils.getStoryProgress(storyId)

    /** The progress as the profile stores it (the map that becomes its JSON). */
    fun toJson1(info: CoverSize): Map<String, Any?> = with(StoryProgressUtils) { info.toProgressJson() }
}
