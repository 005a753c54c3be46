package unnamed

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.features.audio.AudioService

class AudioPlaybackCallback(
    val audioService: AudioService
) : MediaControllerCompat.Callback() {

    val scope: BoundScope = ScopeFactory.create(MainDispatchers.main.plus(Jobs.supervisor()))
    var playbackJob: LaunchedJob? = null
    var lastPlaybackState: PlaybackStateCompat? = null

    fun persistPlaybackProgress(isFinished: Boolean): Boolean {
        val service = audioService
        val type = service.episode?.contentType()
        // Only audio performance, podcast and audio story episodes are saved. Any other type
        // returns false without saving.
        if (type != EpisodeType.audioPerformance) {
            if (service.episode?.contentType() != EpisodeType.podcast) {
                if (service.episode?.contentType() != EpisodeType.audioStory) {
                    return false
                }
            }
        }
        val currentPost = service.episode ?: return false
        val storyId = currentPost.storyId()
        val currentProgress = service.playbackPosition
        val position = if (isFinished) ProgressTracker.completedPosition(currentPost, currentProgress) else currentProgress
        val length = ProgressTracker.findProgress(currentPost.storyId())?.length ?: 0
        // When finished, both optional positions are null, so only the completed position is
        // saved.
        val statePosition = if (!isFinished) lastPlaybackState?.position else null
        val estimatedPosition = if (!isFinished) lastPlaybackState?.position else null
        ProgressTracker.save(storyId, position, length, statePosition, estimatedPosition, null, 32)
        return true
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        lastPlaybackState = state
        if (state != null && state.state == PlaybackStateCompat.STATE_PLAYING) {
            // At most one progress job is started while playing. Any state that is not playing
            // cancels it.
            if (playbackJob == null) {
                playbackJob = Coroutines.launch(scope, null, null, LaunchedBlock(this, null, 3), 3)
            }
        } else {
            playbackJob?.cancel(null)
        }
        if (state != null && state.state == PlaybackStateCompat.STATE_STOPPED) {
            // Positions 0 and -1 never count as the end, even when the duration reads the same.
            val position = state.position
            // Stopped exactly at the end of the track
            if (position == audioService.mediaController.metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                && state.position != 0L && state.position != -1L) {
                Coroutines.launch(scope, null, null, ServiceLambda(this, audioService, null, 10), 3)
            }
        }
    }
}
