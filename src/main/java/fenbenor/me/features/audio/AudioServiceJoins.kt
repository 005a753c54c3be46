package fenbenor.me.features.audio

import unnamed.AccessLevel
import unnamed.AppLogger
import unnamed.ChatType
import unnamed.EpisodeInfo
import unnamed.PremiumStatusManager
import unnamed.Story
import unnamed.ao0

/* What the audio service (AudioService) asks of a story and its episodes under its short names. */

/**
 * Whether [story] is one of the audio formats (audio story, audio performance, podcast, audiobook:
 * the ones StoryNavigator opens in the audio layout); false without a story. Only these have the
 * rate button, the saved listening position and the preview limit.
 */
fun ao0.H(story: Story?): Boolean = when (story?.getContentType()) {
    ChatType.audioStory, ChatType.audioPerformance, ChatType.podcast, ChatType.audioBook -> true
    else -> false
}

/**
 * How much of [episode] may be heard: all of it with premium or when it is free, its preview
 * seconds when it has a preview, else nothing.
 */
fun ao0.P(story: Story, episode: EpisodeInfo, premium: Boolean): AccessLevel = when {
    premium || !episode.isLocked() -> AccessLevel.FULL
    episode.previewDuration != null -> AccessLevel.PREVIEW
    else -> AccessLevel.BLOCKED
}

/** Whether the user has premium now, as the audio service reads it. */
fun PremiumStatusManager.current(): Boolean = isPremium()

/** A debug line in the log, under the audio service's name for it. */
fun AppLogger.d(tag: String, message: String) = debug(tag, message)
