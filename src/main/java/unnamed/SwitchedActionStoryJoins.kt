package unnamed

/*
 * SwitchedAction's names (cases 9 and 14) for the story progress calls of StoryProgressUtils (imported there as
 * StoryProgress), the next-episode event and the ad manager.
 */

/**
 * Saves the episode and line reached, in the compiled default-argument form: bits 2 to 5 of [mask] leave the
 * line (0) and the three times (null) at their defaults.
 */
fun StoryProgressUtils.saveProgress(
    storyId: String, episodeIndex: Int, lineIndex: Int, voiceTimeMs: Long?, voiceTimeAutoMs: Long?, videoTimeMs: Long?, mask: Int
) = saveStoryProgress(
    storyId, episodeIndex,
    if (mask and 4 != 0) 0 else lineIndex,
    if (mask and 8 != 0) null else voiceTimeMs,
    if (mask and 16 != 0) null else voiceTimeAutoMs,
    if (mask and 32 != 0) null else videoTimeMs,
)

/** Asks the user's record whether the story has progress saved; [action] hears the answer. */
fun StoryProgressUtils.resolveStory(storyId: String, action: (Boolean) -> Unit) = requestStoryData(storyId, action)

/** The move to the next episode (story, trigger, place). */
typealias EpisodeSwitchEvent = NextEpisodeEvent

/** The app's ad manager, which the old reader made as it moved on. */
typealias AdsManager = AdManager
