/*
 * Carries out one player action against the playback view model. The action can be stop, open the
 * current story, pause, play, seek to a fraction, skip 30 seconds forward or 15 back, or share the
 * current story. Each branch acts through the media session connection or a use case, and most
 * also send an analytics event built from getEvents2(). An action that matches no branch does
 * nothing.
 */
package unnamed

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import unnamed.PlayerButton as PlayerControl

class MediaActionJob(private val action: PlayerActions, private val viewModel: PlaybackViewModel) {
    suspend operator fun invoke() {
        if (action == PlayerActions.stop) {
            viewModel.getMediaSessionConnection3().transportControls()?.stop()
        } else {
            // Used by the cover and share branches. It stays null when there is no current item or
            // the item has no story id, and then nothing is opened or shared.
            var storyId: String? = null
            if (action == PlayerActions.openCover) {
                val current = MediaItems.current(viewModel.getMediaSessionConnection3())
                if (current != null) {
                    storyId = current.storyId
                }
                if (storyId != null) {
                    viewModel.getRouter().value.openStory(storyId)
                    AnalyticsTracker.launchEvent(PlayerEventContext.toEvent(viewModel.getEvents2(), PlayerControl.cover))
                }
            } else if (action == PlayerActions.pause) {
                // The pause event is sent before acting. The cover and skip branches send their
                // events only after acting.
                AnalyticsTracker.launchEvent(PlayerEventContext.toEvent(viewModel.getEvents2(), PlayerControl.pause))
                val pauseUseCase = viewModel.getPausePlaybackUseCase().value
                // Set before transportControls().pause() is called, so the origin already reads
                // "player" when the pause is issued.
                PlaybackOrigin.origin = "player"
                pauseUseCase.connection.transportControls()?.pause()
                // Result of the pause, not used further
                OperationResult(OperationStatus.completed)
            } else if (action is PlayAction) {
                val activity = (action as PlayAction).activity
                viewModel.playAndSetVolumeStream(activity)
            } else if (action is SeekAction) {
                val fraction = (action as SeekAction).fraction
                val mediaMetadataCompat = viewModel.getMediaSessionConnection3().metadata.j() as MediaMetadataCompat?
                if (mediaMetadataCompat != null) {
                    val duration = mediaMetadataCompat.getLong("android.media.metadata.DURATION")
                    // Skips seeking when the duration is -1 or 0, since a fraction of it gives no
                    // usable position.
                    if ((duration != -1L) && (duration != 0L)) {
                        // For example, fraction 0.25 and a duration of 200000 ms give position
                        // 50000. That position is logged as a rewind event and also passed to
                        // seekTo.
                        val position = (fraction * duration).toLong()
                        val events = viewModel.getEvents2()
                        AnalyticsTracker.launchEvent(
                            PlayerControlEvent(PlayerControl.rewind, position, events.media, events.source, events.session)
                        )
                        viewModel.getMediaSessionConnection3().transportControls()?.seekTo(position)
                    }
                }
            } else if (action == PlayerActions.forward30) {
                val playbackStateCompat = viewModel.getMediaSessionConnection3().playbackState.j() as PlaybackStateCompat?
                if (playbackStateCompat != null && playbackStateCompat.position != -1L) {
                    val offset = playbackStateCompat.position
                    // Positions are in milliseconds, so a position of 10000 seeks to 40000.
                    viewModel.getMediaSessionConnection3().transportControls()?.seekTo(offset + 30000)
                    AnalyticsTracker.launchEvent(PlayerEventContext.toEvent(viewModel.getEvents2(), PlayerControl.plus30))
                }
            } else if (action == PlayerActions.rewind15) {
                val playbackStateCompat = viewModel.getMediaSessionConnection3().playbackState.j() as PlaybackStateCompat?
                if (playbackStateCompat != null && playbackStateCompat.position != -1L) {
                    val offset = playbackStateCompat.position
                    // A position of 20000 seeks to 5000.
                    viewModel.getMediaSessionConnection3().transportControls()?.seekTo(offset - 15000)
                    AnalyticsTracker.launchEvent(PlayerEventContext.toEvent(viewModel.getEvents2(), PlayerControl.minus15))
                }
            } else if (action == PlayerActions.share) {
                // The share event is logged before the story id is checked, so it is sent even
                // when nothing gets shared.
                AnalyticsTracker.launchEvent(PlayerEventContext.toEvent(viewModel.getEvents2(), PlayerControl.share))
                val current = MediaItems.current(viewModel.getMediaSessionConnection3())
                if (current != null) {
                    storyId = current.storyId
                }
                if (storyId != null) {
                    viewModel.getShareUseCase().value.share(ShareRequest(storyId, null, "player"))
                }
            }
        }
    }
}
