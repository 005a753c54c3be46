package unnamed

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import kotlinx.coroutines.CompletableDeferred

/**
 * Another version's audio service as StatefulSuspendLambda's body 7 stops it: a stop job that a
 * newer stop replaces, the played and active flags, and a relay of its playback stage. The tree's
 * AudioService stops at once (SessionCallback.onStop, onTaskRemoved) and has none of these, so
 * nothing implements this face and body 7 never runs.
 */
interface StoppableAudioService {
    val player: PlayerControl
    var playbackRequested: Boolean
    var isPlaybackActive: Boolean
    val mediaSession: MediaSessionCompat
    val mediaController: MediaControllerCompat
    val stateRelay: PlaybackStageRelay
    val audioFocusController: AudioFocusController
    var stopJob: CompletableDeferred<Unit>?

    fun updateState(state: PrepareStatus)
}

/** Where the service publishes its playback stage. */
interface PlaybackStageRelay {
    fun publish(stage: PlaybackStage)
}

/** The playback stage body 7 publishes (INITIAL after a stop): the player's own states. */
typealias PlaybackStage = PlaybackState2
