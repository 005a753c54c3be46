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

/**
 * What PlaybackCallback reports when a stretch of listening ends: the story's listening event (MediaEventParams
 * over the stretch heard, ending at the last position) with the episode's number, the rate and the voice mode.
 */
class ListeningReport(
    story: Story,
    episode: Episode,
    session: PlaybackSession,
    audioManager: AudioManager,
    isVoiceActingMode: Boolean
) : MediaEventParams(
    story,
    ListenSegment(session.lastPosition?.minus(session.listenedMs), session.lastPosition, session.duration.takeIf { it > 0L }),
    audioManager,
    null
) {
    init {
        params[spaceKey] = episode.number
        params[rate] = session.rate
        params["isAutoVoiceActing"] = isVoiceActingMode
    }

    override fun eventName(): String = "audio_listening"
}

/** Sends the report to the app's analytics (nothing is sent while analytics is disabled). */
fun submitReport(report: ListeningReport) {
    AnalyticsSender.launchTrack(report)
}
