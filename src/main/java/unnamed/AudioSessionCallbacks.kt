/*
 * Turns player callbacks into media-session updates for the audio service. Each event stores
 * position or duration here, builds a PlaybackStateCompat through the service's buildPlaybackState
 * and publishes it, while metadata goes out through updateMetadata. The seek and completion
 * handlers do nothing while an error is flagged, and the seek handlers also wait for prepareStatus
 * Prepared. A position outside isInPreview is handed to the service's reportError instead. INITIAL
 * clears the service's episode fields, PREPARED seeks to a stored timestamp and then plays or
 * publishes a paused state, and completion publishes STATE_STOPPED, records stats and may queue
 * the next item.
 */
package unnamed

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import com.parse.ParseInstallation
import kotlinx.coroutines.launch
import fenbenor.me.R
import fenbenor.me.core.MediaError
import fenbenor.me.features.audio.AudioService
import unnamed.MediaRequest as PlaybackRequest
import unnamed.PrepareStatus as PlaybackState

/**
 * Mirrors player events of [AudioService] into its media session.
 */
class AudioSessionCallbacks(val service: AudioService) : PlaybackListener {
    /**
     * Last known playback position in milliseconds, with -1 meaning unknown; INITIAL resets it to
     * -1. Every state built here publishes it, except buffering.
     */
    var position = -1L
    /**
     * Track length as reported through setDuration, -1 until known; onCompleted copies it into
     * position so the stopped state reports the end of the track.
     */
    @JvmField var duration = -1
    /**
     * Reused by every updateMetadata call; each call puts the same five keys, so each publish
     * overwrites all of them.
     */
    val metadataBuilder = MediaMetadataCompat.Builder()

    override fun setDuration(newDuration : Int) {
        duration = newDuration
        // Republishes metadata right away so the session shows the new length.
        updateMetadata()
    }

    /**
     * Ignored until prepared or while an error is flagged. A target outside isInPreview pauses the
     * player and goes to the service's reportError without moving position; otherwise the new
     * position is pushed without restore, and resumeFromSavedPosition may then move it again.
     */
    override fun onSeek(newPosition : Int) {
        val serviceRef = service
        if (serviceRef.prepareStatus != PlaybackState.Prepared || serviceRef.hasError) return

        val pos = newPosition.toLong()
        if (!serviceRef.isInPreview(pos)) {
            serviceRef.audioPlayer.pause()
            serviceRef.reportError()
            return
        }

        position = pos

        pushPlaybackState(false)
        resumeFromSavedPosition()
    }

    /**
     * Unlike onSeek, this reads needsResume first and then clears pendingSeekPosition before the
     * prepared check, so the field is cleared even when the event is ignored. It stores position
     * before the preview check, pushes state with restore set, and persists the position only when
     * no resume was pending.
     */
    override fun onSeekTo(newPosition : Int) {
        val serviceRef = service
        val wasPendingResume = serviceRef.needsResume()
        serviceRef.pendingSeekPosition = null
        if (serviceRef.prepareStatus != PlaybackState.Prepared || serviceRef.hasError) return

        position = newPosition.toLong()


        if (!serviceRef.isInPreview(newPosition.toLong())) {
            serviceRef.audioPlayer.pause()
            serviceRef.reportError()
            return
        }

        pushPlaybackState(true)

        // Only a seek that was not part of a pending resume writes through savePlaybackPosition.
        if (!wasPendingResume) {
            serviceRef.savePlaybackPosition(newPosition.toLong())
        }

        resumeFromSavedPosition()
    }

    override fun onStateChanged(newState: MediaState) {
        val serviceRef = service

        // ignore INITIAL if notification is already shown
        if (serviceRef.isNotificationShown && newState == MediaState.INITIAL) {
            return
        }

        when (newState) {
            MediaState.INITIAL -> {
                // Read before request is cleared below, so the published STATE_NONE still carries
                // the outgoing request.
                val current = serviceRef.request
                position = -1L
                duration = -1

                // clear current episode and state
                serviceRef.currentEpisode = null
                serviceRef.episodeList = null
                serviceRef.currentMediaId = null
                serviceRef.readerHandlesAudioCompletion = false
                serviceRef.hasError = false
                serviceRef.artworkBitmap = null
                serviceRef.lastErrorCode = null
                serviceRef.playbackSpeed = 1.0f

                // Publishes the cleared fields with duration -1; since episodeList is now null,
                // the subtitle falls back to the numbered part string.
                updateMetadata()

                val stateBuilderBase = PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, position, 1f)
                val stateBuilder = serviceRef.buildPlaybackState(stateBuilderBase, current)
                    .setActions(PlaybackStateCompat.ACTION_PLAY)
                serviceRef.mediaSession.setPlaybackState(stateBuilder.build())

                serviceRef.request = null
                serviceRef.pendingSource = null

                // A stop requested earlier finishes here, once the player is back in its initial
                // state: the flag is reset, the foreground notification removed and the service
                // stopped.
                if (serviceRef.isStopRequested) {
                    serviceRef.isStopRequested = false
                    serviceRef.stopForeground(true)
                    serviceRef.stopSelf()
                }
            }
            MediaState.BUFFERING -> {
                // Buffering reports PLAYBACK_POSITION_UNKNOWN rather than position, and still
                // offers pause, rewind and fast-forward.
                val stateBuilderBase = PlaybackStateCompat.Builder().setState(
                    PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f
                )
                val stateBuilder = serviceRef.buildPlaybackState(stateBuilderBase, serviceRef.request)
                    .setActions(
                        PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_REWIND
                                or PlaybackStateCompat.ACTION_FAST_FORWARD
                    )
                addCustomActions(stateBuilder)
                serviceRef.mediaSession.setPlaybackState(stateBuilder.build())
            }
            MediaState.PLAYING -> {
                // Cancels the previous load job so it does not keep running next to a new one; a
                // new job starts only for audio-story episodes.
                serviceRef.loadMediaJob?.cancel()
                if (serviceRef.currentEpisode.isAudioStory()) {
                    // Media id and request are read now, so the coroutine works with the values of
                    // this PLAYING event even if the service fields change later.
                    val mId = serviceRef.currentMediaId
                    val currentReq = serviceRef.request

                    serviceRef.loadMediaJob =
                        serviceRef.scope.launch {
                            AudioLoadCoroutine(serviceRef, mId, currentReq).invoke()
                        }
                }

                serviceRef.currentMediaId?.let {
                    // The episode id is the part after the first colon, so "story:42" gives "42";
                    // an id with no colon is used whole.
                    val episodeId = it.substringAfter(':')
                    serviceRef.configFetcher.value.apply {
                        contentKey = episodeId
                        storyKey = episodeId
                        fetch(episodeId)
                    }
                }

                // In onStateChanged, PLAYING is the only state published with the service's
                // playbackSpeed as its rate; the others use 1.
                val stateBuilderBase = PlaybackStateCompat.Builder().setState(
                    PlaybackStateCompat.STATE_PLAYING, position, serviceRef.playbackSpeed
                )
                val stateBuilder = serviceRef.buildPlaybackState(stateBuilderBase, serviceRef.request)
                    .setActions(
                        PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_REWIND
                                or PlaybackStateCompat.ACTION_FAST_FORWARD
                    )
                addCustomActions(stateBuilder)
                serviceRef.mediaSession.setPlaybackState(stateBuilder.build())
            }
            MediaState.PAUSED -> {
                val stateBuilderBase = PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PAUSED, position, 1f)
                // Only the paused state passes pausedFirstOption and pausedSecondOption to
                // buildPlaybackState.
                val stateBuilder = serviceRef.buildPlaybackState(
                    stateBuilderBase, serviceRef.request, serviceRef.pausedFirstOption, serviceRef.pausedSecondOption
                ).setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_REWIND
                            or PlaybackStateCompat.ACTION_FAST_FORWARD
                )
                addCustomActions(stateBuilder)
                serviceRef.mediaSession.setPlaybackState(stateBuilder.build())
            }
            MediaState.PREPARED -> {
                when(serviceRef.prepareStatus) {
                    PlaybackState.NotPrepared -> {
                        // Set before any check, so a later PREPARED event falls into the empty
                        // branch below, and seek callbacks are accepted from now on.
                        serviceRef.prepareStatus = PlaybackState.Prepared
                        // A disallowed episode stops through the session callback, and no state is
                        // published here.
                        if (!serviceRef.isCurrentEpisodeAllowed()) {
                            serviceRef.sessionCallback.onStop()
                            return
                        }
                        // Start position is the stored episode timestamp, else lastErrorCode, else
                        // 0; with neither available, playback starts at 0 and no seek is issued.
                        val pos = serviceRef.getEpisodeTimestamp(0L)?.toInt() ?: (serviceRef.lastErrorCode ?: 0)
                        updateMetadata()

                        if(!serviceRef.isInPreview(pos.toLong())) {
                            serviceRef.reportError()
                            return
                        }

                        if (pos > 0) {
                            serviceRef.audioPlayer.seekTo(pos)
                        }
                        // Without shouldResumeOnFocus, the player is not started and the session
                        // gets the player's actual position, or -1 when it reports none; otherwise
                        // playback starts and no state is pushed here.
                        if (!serviceRef.shouldResumeOnFocus) {
                            position = serviceRef.audioPlayer.getPosition()?.toLong() ?: -1

                            pushPlaybackState(false)
                        } else
                            serviceRef.audioPlayer.play()
                    }

                    else -> {

                    }

                }
            }
            MediaState.ERROR, MediaState.COMPLETED -> {
            }
        }
    }

    /**
     * A null code is only logged, with no state change. Any other code marks the service
     * NotPrepared, so seek callbacks are ignored until the next PREPARED event.
     */
    override fun onError(what: Int?, s: String) {
        val serviceRef = service
        if (what == null) {
            Logger.log(serviceRef.logTag, s)
            return
        }
        serviceRef.prepareStatus = PlaybackState.NotPrepared

        val source = serviceRef.audioPlayer.currentSource()
        val mediaId = serviceRef.currentMediaId
        val current = serviceRef.request

        // -1004 is an I/O error; for a local file it is handled separately
        if (what == -1004 && source?.startsWith("file://") == true && mediaId != null) {
            serviceRef.scope.launch {
                serviceRef.reportPlaybackError(mediaId, source, current, this@AudioSessionCallbacks, what, s)
            }
            return
        }

        reportError(
            MediaError(what, s, null),
            current
        )
    }

    /**
     * Position jumps to duration at the end of the track. Nothing happens while an error is
     * flagged, and an end outside isInPreview is reported instead of published.
     */
    override fun onCompleted() {
        position = duration.toLong()

        val serviceRef = service
        if (!serviceRef.hasError) {
            if(!serviceRef.isInPreview(position)) {
                serviceRef.reportError()
                return
            }

            val current = serviceRef.request

            val resolvedSource = current?.source
            // Keeps the request's source only when it differs from lastEventName; with no request,
            // or the same name, pendingSource is cleared.
            serviceRef.pendingSource = if (current != null && resolvedSource != serviceRef.lastEventName) resolvedSource else null

            val stateBuilderBase = PlaybackStateCompat.Builder()
                .setState(
                    PlaybackStateCompat.STATE_STOPPED, position, 1f
                )
            serviceRef.mediaSession.setPlaybackState(
                serviceRef.buildPlaybackState(stateBuilderBase, current)
                    .setActions(PlaybackStateCompat.ACTION_PLAY).build()
            )

            // Deactivation and the release of audio focus come only after the stopped state is
            // published.
            serviceRef.mediaSession.isActive = false

            serviceRef.audioFocusController.abandon()

            // Record audio episode listening stats
            StatsService.updateCount("increment listened episodes") { listened++ }
            serviceRef.currentEpisode?.let { StoryProgressUtils.incrementEpisodeCounter(it.storyId, ProgressMode.LISTEN) }
            serviceRef.currentEpisode?.let { episode ->
                val mode = FetchMode.entries.firstOrNull { it.name == serviceRef.playbackMode } ?: FetchMode.usual
                val fetcher = serviceRef.configFetcher.value
                val index = serviceRef.currentIndex
                fetcher.run {
                    // Clears the keys set when playback started, before the listened-episode
                    // coroutine runs with the same fetcher.
                    storyKey = null
                    contentKey = null
                    scope.launch {
                        ListenedEpisodeCoroutine(episode, index, fetcher, mode).run()
                    }
                }
            }

            MediaTrace.lastEvent = "end"

            val currentEpisodeSnapshot = serviceRef.currentEpisode
            // Queues the next item only for audioStory or combo episodes when the reader is not
            // handling completion. A missing episodeList or media id returns early, after the
            // stats above are already recorded.
            if (currentEpisodeSnapshot != null && !serviceRef.readerHandlesAudioCompletion
                && (currentEpisodeSnapshot.type == StoryType.audioStory || currentEpisodeSnapshot.type == StoryType.combo)) {
                val snapshot = serviceRef.episodeList ?: return
                val localIndex = serviceRef.currentIndex
                val currentMediaId = serviceRef.currentMediaId ?: return
                val completedPos = serviceRef.lastPositionMs

                // The previous pending request is cancelled before pendingRequest is replaced, so
                // only the newest PlayFromMediaIdCoroutine job is tracked.
                serviceRef.pendingRequest?.cancel()
                serviceRef.pendingRequest = ao0.J(serviceRef.scope, null, null,
                    PlayFromMediaIdCoroutine(serviceRef, currentEpisodeSnapshot, snapshot, localIndex, currentMediaId, completedPos, null), 3)
            }
        }
    }

    /**
     * Publishes STATE_ERROR with the error's code and message, keeps the last known position and
     * offers only play. It leaves prepareStatus and hasError unchanged.
     */
    fun reportError(error: MediaError, current : PlaybackRequest?) {
        val serviceRef = service
        Logger.logError(serviceRef.logTag, "cannot start media", error)
        val stateBuilderBase = PlaybackStateCompat.Builder()
            .setState(
                PlaybackStateCompat.STATE_ERROR,
                position, // dont change current position
                1f
            )
            .setErrorMessage(error.code, error.message)

        val stateBuilder = serviceRef.buildPlaybackState(stateBuilderBase, current)
            .setActions(PlaybackStateCompat.ACTION_PLAY)

        serviceRef.mediaSession.setPlaybackState(stateBuilder.build())
    }

    /**
     * Builds the state from the player's live status rather than an event. While playing it
     * publishes STATE_PLAYING at playbackSpeed with a pause action; otherwise STATE_PAUSED at rate
     * 1 with play. onSeekTo passes restore as true; onSeek and the PREPARED branch pass false.
     */
    fun pushPlaybackState(restore : Boolean) {
        val serviceRef = service
        val stateBuilderBase = PlaybackStateCompat.Builder()
            .setState(
                if (serviceRef.audioPlayer.isPlaying()) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                position,
                if (serviceRef.audioPlayer.isPlaying()) serviceRef.playbackSpeed else 1f
            )

        val stateBuilder = serviceRef.buildPlaybackState(stateBuilderBase, serviceRef.request, restore = restore)
            .setActions(
                (if (serviceRef.audioPlayer.isPlaying()) PlaybackStateCompat.ACTION_PAUSE else PlaybackStateCompat.ACTION_PLAY)
                        or PlaybackStateCompat.ACTION_REWIND
                        or PlaybackStateCompat.ACTION_FAST_FORWARD
            )
        addCustomActions(stateBuilder)

        serviceRef.mediaSession.setPlaybackState(stateBuilder.build())
    }

    /**
     * The subtitle is the title of the current episodeList entry, else the part string with a
     * one-based index, so currentIndex 2 shows part 3. Title and artwork come straight from the
     * service and may be null.
     */
    fun updateMetadata() {
        val metadata = metadataBuilder
            .putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                duration.toLong()
            ).putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, service.currentMediaId).putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                service.episodeList?.get(service.currentIndex)?.episode?.getString("title")
                    ?: service.getString(R.string.episode_story_part, service.currentIndex + 1)
            ).putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, service.currentEpisode?.title
            ).putBitmap(
                MediaMetadataCompat.METADATA_KEY_ART, service.artworkBitmap
            ).build()
        service.mediaSession.setMetadata(metadata)
    }

    /**
     * Only acts once position reaches a threshold derived from TimerFlow.baseSeconds. For a user
     * who is not signed, and when neither date is today, it moves position to a second value
     * derived from the same base and seeks the player there.
     */
    fun resumeFromSavedPosition() {
        if (position >= (TimerFlow.baseSeconds / 3.3 * 1000.0).toLong()) {
            // moves back when neither the stored update date nor the installation date is today
            // (an installation not yet saved has no date and counts as today)
            if (!service.sign.value.isSigned
                && !DateUtils.isToday(service.sharedData.value.prefs.getLong("updatedAt", 0L))
                && !DateUtils.isToday(ParseInstallation.getCurrentInstallation().createdAt?.time ?: System.currentTimeMillis())
            ) {
                // A missing updatedAt reads as 0, which is never today. Position is set before the
                // seek, so the next published state carries the moved value.
                position = (TimerFlow.baseSeconds / 9.8 * 1000.0).toLong()

                service.audioPlayer.seekTo(position.toInt())
            }
        }
    }

    /**
     * Custom actions always go in the same order: ACTION_FIRST, then a rate action for audio-story
     * episodes only, then ACTION_LAST. The rate action's label and icon follow the current
     * playbackSpeed.
     */
    fun addCustomActions(stateBuilder: PlaybackStateCompat.Builder) {
        stateBuilder.addCustomAction(PlaybackActions.ACTION_FIRST)

        val serviceRef = service
        if (serviceRef.currentEpisode.isAudioStory()) {
            val rate = serviceRef.playbackSpeed
            val rateAction = PlaybackStateCompat.CustomAction.Builder(
                "NEXT_PLAYBACK_RATE", serviceRef.getString(R.string.notification_playback_rate, formatSpeed(rate)),
                PlaybackActions.rateIconRes(rate)
            ).build()
            stateBuilder.addCustomAction(rateAction)
        }

        stateBuilder.addCustomAction(PlaybackActions.ACTION_LAST)
    }
}
