/*
 * Turns player callbacks into MediaSessionCompat state and metadata for the AudioService: each
 * progress, phase, error or end event builds a fresh PlaybackStateCompat with a matching state,
 * position, story id and set of allowed actions. Two positions live here and are shared by all
 * callbacks: onProgressChanged sets position, and setPendingPosition sets the pending one, which
 * is also published as duration. A Ready event while preparing seeks to the resume point and may
 * start playback. Clear empties the service's media fields and stops the service, and the end
 * event records listening stats.
 */
package unnamed

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import com.parse.ParseInstallation
import fenbenor.me.R
import fenbenor.me.core.MediaError
import fenbenor.me.features.audio.AudioService
import fenbenor.me.services.AccountSession
import unnamed.MediaRequest as ComboPlaybackIdentity
import unnamed.PlaybackPhase as PlaybackState
import unnamed.PlaybackProgressListener as PlaybackListener
import unnamed.TimerFlow as SikActivity

class PlaybackStateUpdater(
    private val service: AudioService
) : PlaybackListener {
    /**
     * Position published with most states; -1 before the first progress report and again after
     * Clear.
     */
    private var position = -1L
    /**
     * Published as METADATA_KEY_DURATION and copied into position when playback ends; -1 until
     * first set, and Clear does not reset it.
     */
    private var pendingPosition = -1

    /**
     * Shared by every updateMetadata call; each call puts the same five keys again, replacing the
     * previous values.
     */
    private val metadataBuilder: MediaMetadataCompat.Builder = MediaMetadataCompat.Builder()

    /**
     * Republishes metadata at once, so the duration shown follows each change.
     */
    override fun setPendingPosition(value: Int) {
        pendingPosition = value
        updateMetadata()
    }

    override fun onProgressChanged(newPosition: Int) {
        position = newPosition.toLong()
        // Rewind and fast forward are always offered, plus pause while playing or play while
        // paused.
        service.mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(
                    if (service.audioPlayer.isPlaying) {
                        PlaybackStateCompat.STATE_PLAYING
                    } else PlaybackStateCompat.STATE_PAUSED,
                    position,
                    1.0f
                )
                .attachStoryId(service.lastPlayback, false, false)
                .setActions(
                    PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_FAST_FORWARD or (
                            if (service.audioPlayer.isPlaying)
                                PlaybackStateCompat.ACTION_PAUSE
                            else PlaybackStateCompat.ACTION_PLAY
                            )
                )
                .addCustomAction(PlaybackActions.rewindAction)
                .addCustomAction(PlaybackActions.fastForwardAction)
                .build()
        )

        // Past MAX_PROGRESS / 3.3 (scaled by 1000), a user who is not signed, with neither
        // updatedAt nor the install time today, is moved back to MAX_PROGRESS / 9.8 (scaled by
        // 1000). A missing updatedAt reads as 0, which is never today; an installation not yet
        // saved has no creation date and counts as installed today. The state published above
        // still shows the position from before the seek.
        if (position >= (SikActivity.MAX_PROGRESS / 3.3 * 1000).toLong()) {
            if (!service.signDelegate.value.isSigned &&
                !DateUtils.isToday(service.sharedDataDelegate.value.preferences.getLong("updatedAt", 0)) &&
                !DateUtils.isToday(ParseInstallation.getCurrentInstallation().createdAt?.time ?: System.currentTimeMillis())
            ) {
                // For a positive MAX_PROGRESS, the target is about 0.34 of the trigger (3.3 /
                // 9.8), so playback resumes well before the threshold and can reach it again.
                position = (SikActivity.MAX_PROGRESS / 9.8 * 1000).toLong()
                service.audioPlayer.seekTo(position.toInt())
            }
        }
    }

    /**
     * Publishes STATE_ERROR at the last known position, with the error's code and message and only
     * play offered. The state is tagged with the playback given, not service.lastPlayback.
     */
    fun reportError(error: MediaError, playback: ComboPlaybackIdentity?) {
        AppLogger.logError(service.logTag, "cannot start media", error)

        service.mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_ERROR, position, 1.0f)
                .setErrorMessage(error.code, error.message)
                .attachStoryId(playback, false, false)
                .setActions(PlaybackStateCompat.ACTION_PLAY)
                .build()
        )
    }

    /**
     * Every branch publishes a new state except Buffered, and Ready outside Preparing.
     */
    override fun onPlaybackStateChanged(state: PlaybackState) {
        when (state) {
            PlaybackState.Playing -> {
                service.mediaSession.setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, position, 1.0f)
                        .attachStoryId(service.lastPlayback, false, false)
                        .setActions(
                            PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_PAUSE
                        )
                        .addCustomAction(PlaybackActions.rewindAction)
                        .addCustomAction(PlaybackActions.fastForwardAction)
                        .build()
                )
            }
            // Only Paused passes the user-paused and focus-paused flags to attachStoryId; every
            // other state in this class passes false for both.
            PlaybackState.Paused -> {
                service.mediaSession.setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PAUSED, position, 1.0f)
                        .attachStoryId(service.lastPlayback, service.isUserPaused, service.isFocusPaused)
                        .setActions(
                            PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_PLAY
                        )
                        .addCustomAction(PlaybackActions.rewindAction)
                        .addCustomAction(PlaybackActions.fastForwardAction)
                        .build()
                )
            }
            // Buffering hides the position with PLAYBACK_POSITION_UNKNOWN and offers pause, as if
            // playing.
            PlaybackState.Loading -> {
                service.mediaSession.setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setState(
                            PlaybackStateCompat.STATE_BUFFERING,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                            1.0f
                        )
                        .attachStoryId(service.lastPlayback, false, false)
                        .setActions(
                            PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_PAUSE
                        )
                        .addCustomAction(PlaybackActions.rewindAction)
                        .addCustomAction(PlaybackActions.fastForwardAction)
                        .build()
                )
            }
            // The status flips to Prepared before anything else, so later Ready events fall into
            // the empty else branch and the seek runs once per preparation.
            PlaybackState.Ready -> {
                when (service.prepareStatus) {
                    PrepareStatus.Preparing -> {
                        service.setPrepareStatus(PrepareStatus.Prepared)

                        val startPosition = service.resumePosition

                        // The seek comes before play(), so playback starts from resumePosition.
                        service.audioPlayer.seekTo(startPosition)

                        // Plays when there is no last playback or the service is ready. For
                        // example, lastPlayback set with isReadyToPlay false leaves the player
                        // paused and publishes PAUSED with play offered.
                        var play = service.lastPlayback == null

                        play = play || service.isReadyToPlay

                        if (play) {
                            service.audioPlayer.play()
                        }

                        // Position is published as unknown here, not as resumePosition.
                        service.mediaSession.setPlaybackState(
                            PlaybackStateCompat.Builder()
                                .setState(
                                    if (play)
                                        PlaybackStateCompat.STATE_PLAYING
                                    else PlaybackStateCompat.STATE_PAUSED,
                                    PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                                    1.0f
                                )
                                .attachStoryId(service.lastPlayback, false, false)
                                .setActions(
                                    PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_FAST_FORWARD or (
                                            if (play)
                                                PlaybackStateCompat.ACTION_PAUSE
                                            else PlaybackStateCompat.ACTION_PLAY
                                            )
                                )
                                .addCustomAction(PlaybackActions.rewindAction)
                                .addCustomAction(PlaybackActions.fastForwardAction)
                                .build()
                        )

                        updateMetadata()
                    }
                    else -> {
                    }
                }

            }
            // Publishes nothing, so the session keeps the last state set.
            PlaybackState.Buffered -> {

            }
            PlaybackState.Clear -> {
                // Saved first because lastPlayback is nulled below, yet the final NONE state must
                // still carry its story id.
                val story = service.lastPlayback

                // Clears the fields that updateMetadata reads before calling it. The metadata then
                // has no media id, title or artwork, the subtitle falls back to the numbered part
                // string, and duration still holds pendingPosition.
                position = -1L
                service.currentMedia = null
                service.queue = null
                service.pendingKey = null
                service.artwork = null
                service.defaultPosition = null

                updateMetadata()

                val bundle = story
                service.mediaSession.setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setState(
                            PlaybackStateCompat.STATE_NONE,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                            1.0f
                        )
                        .attachStoryId(bundle, false, false)
                        .setActions(PlaybackStateCompat.ACTION_PLAY)
                        .build()
                )

                service.lastPlayback = null
                service.pendingSource = null

                // Runs once per start, because isStarted is cleared first; stopForeground(true)
                // also removes the notification.
                if (service.isStarted) {
                    service.isStarted = false
                    service.stopForeground(true)
                    service.stopSelf()
                }

            }
        }
    }

    /**
     * Errors with a code go through reportError, tagged with lastPlayback; without a code the
     * message is only logged and the session state is unchanged.
     */
    override fun onError(code: Int?, message: String) {
        if (code != null ) {
            reportError(MediaError(code, message, null), service.lastPlayback)
        } else {
            AppLogger.logMessage(service.logTag, message)
        }
    }

    override fun onPlaybackEnded() {
        // Ends at pendingPosition: for example, 180000 publishes STOPPED at 180000, the same value
        // that updateMetadata sets as duration.
        position = pendingPosition.toLong()

        var story = service.lastPlayback
        // Keeps the ended story's requestId only when it differs from currentRequestId; otherwise
        // pendingSource is cleared.
        service.pendingSource = if (story != null && story.requestId != service.currentRequestId) {
            story.requestId
        } else {
            null
        }

        service.mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_STOPPED, position, 1.0f)
                .attachStoryId(story, false, false)
                .setActions(PlaybackStateCompat.ACTION_PLAY)
                .build()
        )

        // The session is deactivated and focus is released only after STOPPED is published.
        service.mediaSession.isActive = false

        service.audioFocusController.abandonFocus()

        // Counts one listened episode in stats and, when current media is set, one LISTEN episode
        // for that story id.
        StatsService.updateCount("increment listened episodes") { listened++ }
        service.currentMedia?.let { StoryProgressUtils.incrementEpisodeCounter(it.id, ProgressMode.LISTEN) }

        MediaTrace.lastEvent = "end"
    }

    fun updateMetadata() {
        var metadataBuilder = metadataBuilder

        // Duration comes from pendingPosition, so it reads -1 until setPendingPosition is first
        // called.
        metadataBuilder = metadataBuilder
            .putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                pendingPosition.toLong()
            )

        metadataBuilder = metadataBuilder.putString(
            MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
            service.pendingKey
        )

        // Whenever a queue is set, currentIndex must lie within it, since the item is read by
        // index.
        val medias = service.queue
        val media = if (medias == null) {
            null
        } else {
            medias[service.currentIndex]
        }

        // The subtitle prefers the queue item's "title" extra; otherwise it formats
        // episode_story_part with the one-based index, so currentIndex 2 gives 3.
        val metadata = metadataBuilder
            .putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                media?.extras?.getString("title") ?: service.getString(
                    R.string.episode_story_part,
                    service.currentIndex + 1
                )
            )
            .putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                service.currentMedia?.title
            )
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, service.artwork)
            .build()

        service.mediaSession.setMetadata(metadata)
    }
}
