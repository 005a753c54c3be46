package unnamed

/*
 * SwitchedAction's names (cases 9 and 14) for the story progress look-up on the progress' companion (its save is
 * in PlaybackViewModel2Joins), the next-episode event and the ad manager.
 */

/** Asks the user's record whether the story has progress saved; [action] hears the answer (StoryProgressUtils.requestStoryData). */
fun CoverSize.Companion.resolveStory(storyId: String, action: (Boolean) -> Unit) = StoryProgressUtils.requestStoryData(storyId, action)

/** The move to the next episode (story, trigger, place). */
typealias EpisodeSwitchEvent = NextEpisodeEvent

/** The app's ad manager, which the old reader made as it moved on. */
typealias AdsManager = AdManager
