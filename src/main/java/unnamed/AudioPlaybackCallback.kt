/*
 * Keeps one coroutine job alive while the media controller reports playing, and saves story
 * progress for audio-type episodes. onPlaybackStateChanged stores each state in lastPlaybackState,
 * which persistPlaybackProgress reads for the saved position. When playback stops exactly at the
 * track's duration, progress is saved as finished.
 */
package unnamed

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.features.audio.AudioService
import kotlinx.coroutines.Job as LaunchedJob
import unnamed.ChatType as EpisodeType

class AudioPlaybackCallback(
    val audioService: AudioService
) : MediaControllerCompat.Callback() {

    val scope: BoundScope = ScopeFunctions.createScope(MainDispatchers.main.plus(Jobs.supervisor()))
    var playbackJob: LaunchedJob? = null
    var lastPlaybackState: PlaybackStateCompat? = null

    fun persistPlaybackProgress(isFinished: Boolean): Boolean {
        val service = audioService
        val type = service.episode?.contentType()
        // Only audioPerformance, podcast and audioStory episodes are saved; any other type, or no
        // episode, returns false without writing.
        if (type != EpisodeType.audioPerformance) {
            if (service.episode?.contentType() != EpisodeType.podcast) {
                if (service.episode?.contentType() != EpisodeType.audioStory) {
                    return false
                }
            }
        }
        val currentPost = service.episode ?: return false
        val storyId = currentPost.storyId()
        val currentProgress = service.currentIndex
        // A finished track saves the index nextEpisodeIndex derives from the current one;
        // otherwise currentIndex is saved unchanged.
        val position = if (isFinished) StoryProgressUtils.nextEpisodeIndex(currentPost, currentProgress) else currentProgress
        val length = StoryProgressUtils.getStoryProgress(currentPost.storyId())?.lineNumber ?: 0
        // Both positions come from the last playback state; they are null when finished or before
        // any state has arrived.
        val statePosition = if (!isFinished) lastPlaybackState?.position else null
        val estimatedPosition = if (!isFinished) lastPlaybackState?.position else null
        StoryProgressUtils.saveStoryProgress(storyId, position, length, statePosition, estimatedPosition)
        return true
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        lastPlaybackState = state
        if (state != null && state.state == PlaybackStateCompat.STATE_PLAYING) {
            // The null check stops repeated playing callbacks from launching a second job.
            if (playbackJob == null) {
                playbackJob = Coroutines.launch(scope, null, null, LaunchedBlock(this, null, 3), 3)
            }
        } else {
            playbackJob?.cancel(null)
            playbackJob = null
        }
        if (state != null && state.state == PlaybackStateCompat.STATE_STOPPED) {
            val position = state.position
            // Stopped exactly at the end of the track
            if (position == audioService.mediaController.metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                && state.position != 0L && state.position != -1L) {
                // getLong gives 0 for a missing duration, and -1 is the unknown-position value, so
                // both are excluded. For example, with a duration of 180000, stopping at 180000
                // saves progress and stopping at 0 does not.
                Coroutines.launch(scope) { persistPlaybackProgress(true) }
            }
        }
    }
}
