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

/** Where the player is in its episode (ms); null without a loaded player. */
val unnamed.PlayerControl.position: Int?
    get() = loadedPlayer()?.currentPosition

/** The loaded episode's length (ms); null without a prepared player. */
val unnamed.PlayerControl.duration: Int?
    get() = loadedPlayer()?.duration

/** AudioPlayer's MediaPlayer once prepared (its position and duration are known then). */
private fun unnamed.PlayerControl.loadedPlayer(): android.media.MediaPlayer? {
    val player = this as? unnamed.AudioPlayer ?: return null
    return when (player.state) {
        unnamed.PlaybackState2.INITIAL, unnamed.PlaybackState2.PREPARING -> null
        else -> player.mediaPlayer
    }
}

/**
 * Plays at [speed] (1.0 is normal) while playing. A paused player is left as it is (setting the
 * speed of a paused MediaPlayer would start it); the service sets the speed again when it plays.
 */
fun unnamed.PlayerControl.setPlaybackSpeed(speed: Float) {
    val player = (this as? unnamed.AudioPlayer)?.mediaPlayer ?: return
    if (player.isPlaying) {
        // Only the speed is set; the other parameters stay as they are.
        player.playbackParams = android.media.PlaybackParams().setSpeed(speed)
    }
}

/** The progress entry as the stored JSON map (StoryProgressUtils.toProgressJson). */
fun unnamed.StoryProgressUtils.toMap(progress: unnamed.CoverSize): Map<String, Any> = with(this) { progress.toProgressJson() }

/** The story's age rating, which the age check reads. */
val Story.accessId: Int? get() = getAgeRating()
