package unnamed

import android.media.AudioManager
import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.features.audio.AudioService

/** One stretch of listening, from the first playing state until a pause or stop (PlaybackCallback's session). */
class PlaybackSession {
    var rate = 1f
    var lastPosition: Long? = null
    var listenedMs = 0L
    var duration = 0L

    /** Adds the time heard since the last known position; after a cleared position or a jump back nothing is added. */
    fun updatePosition(position: Long) {
        val last = lastPosition
        if (last != null && position > last) listenedMs += position - last
        lastPosition = position
    }
}

/** The playing speed of a playback state (1.0 is normal). */
fun PlaybackStateCompat.playbackRate(): Float = playbackSpeed

/** The audio service's episodes of its story, under PlaybackCallback's name for them. */
val AudioService.fragments: List<Episode>? get() = episodeList

/** What PlaybackCallback reports when a stretch of listening ends. */
class ListeningReport(
    val story: Story,
    val episode: Episode,
    val session: PlaybackSession,
    val audioManager: AudioManager,
    val isVoiceActingMode: Boolean
) {
    fun attributes(): Map<String, Any?> = mapOf(
        "story_id" to story.storyId,
        "episode" to episode.number,
        "listened_ms" to session.listenedMs,
        "duration_ms" to session.duration,
        "rate" to session.rate,
        "volume" to audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
        "voice_acting" to isVoiceActingMode
    )
}

/** Sends the report to the app's analytics (nothing is sent while analytics is disabled). */
fun submitReport(report: ListeningReport): Boolean = AnalyticsSender.logEvent("audio_listening", report.attributes())
