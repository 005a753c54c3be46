package unnamed

/*
 * A story's saved progress (CoverSize, kept by StoryProgressUtils) under the names that the cover
 * screen's model gives it.
 */

typealias StoryProgress = CoverSize

typealias ProgressStorage = StoryProgressUtils

/** The episode reached, from 0. */
val CoverSize.episodeIndex: Int get() = episode

/** The line reached inside that episode. */
val CoverSize.position: Int get() = lineNumber

/** The time reached in the episode's audio, in milliseconds. */
val CoverSize.timeMs: Long? get() = voiceTime

/** Whether the episodes are listed first to last; null when the user never chose. */
val CoverSize.ascending: Boolean? get() = isEpisodesAscending

/** The progress saved for the story with this id; a story never opened is at its start. */
fun StoryProgressUtils.get(storyId: String): CoverSize? = getStoryProgress(storyId) ?: CoverSize.EMPTY

/** Saves the episode and the line reached in it. */
fun StoryProgressUtils.save(storyId: String, episodeIndex: Int, position: Int = 0) =
    saveStoryProgress(storyId, episodeIndex, position)
