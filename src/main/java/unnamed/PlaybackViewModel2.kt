/*
 * Coordinates episode playback through a media session: starting, pausing and stopping, saving
 * listening progress, and auto-advancing to the next episode. Each start gets a token, either
 * reused or new, that is stored in currentRequest and pendingState, and later calls compare tokens
 * to ignore stale work. Auto-advance runs through a navigator on the attached controller:
 * prepareTransition navigates, completeTransition opens the next episode and restarts playback,
 * and tryAdvancePending retries blocked navigation or opens the paywall. attach must supply a
 * controller, and isActive and isReady must be true, before processPending or tryAdvancePending do
 * anything. cancelPending and completeTransition increase generation, which is captured when a
 * paywall continuation is created.
 */
package unnamed

import android.support.v4.media.session.PlaybackStateCompat

import fenbenor.me.services.ServiceLocator
import org.kodein.di.instance
import androidx.lifecycle.viewModelScope

class PlaybackViewModel2 : BaseViewModel() {
    /**
     * The Kodein by-instance delegates fetch each dependency from the service locator when it is
     * first used.
     */
    val mediaSessionConnection: MediaSessionConnection by ServiceLocator.di().instance()
    val startPlaybackUseCase: StartPlaybackUseCase by ServiceLocator.di().instance()
    private val pausePlaybackUseCase: PausePlaybackUseCase by ServiceLocator.di().instance()
    private val premiumStatus: PremiumStatus by ServiceLocator.di().instance()
    private val router: Router by ServiceLocator.di().instance()

    val playbackState = mediaSessionConnection.playbackState
    val playbackMode = androidx.compose.runtime.mutableStateOf<TrailerMode?>(null)
    val isPreparing = androidx.compose.runtime.mutableStateOf(false)
    /**
     * A snapshot taken at construction, not kept in sync by this class.
     */
    var wasConnected = mediaSessionConnection.isConnected.currentValue() == true
    /**
     * Holds the token of the newest start, whether the session has confirmed it, and whether a
     * pause came before confirmation.
     */
    val pendingState = PlaybackIntentTracker()

    var currentRequest: Request? = null
    var stopRequested = false
    var lastResult: Pair<*, *>? = null
    var controller: EngineSessionViewModel? = null
    var mediaId: String? = null
    var isActive = false
    var isReady = false
    /**
     * Increased by cancelPending and completeTransition, so a paywall continuation built earlier
     * carries an older value.
     */
    var generation: Long = 0
    var pendingRequest: Request? = null
    var pendingRetry: TransitionRetry? = null
    var activeJob: CoroutineJob? = null

    init {
        // Both tasks run in viewModelScope and end when the view model is cleared.
        viewModelScope.launchCoroutine(null, null, PlaybackObserverTask(this, null, 0), 3)
        viewModelScope.launchCoroutine(null, null, PlaybackObserverTask(this, null, 1), 3)
    }

    fun attach(controller: EngineSessionViewModel, mediaId: String) {
        // Reattaching the same controller and mediaId keeps isReady; any change resets it, which
        // blocks findMatchingTrack, processPending and tryAdvancePending until isReady is set true
        // again.
        if (this.controller === controller && this.mediaId == mediaId) {
            return
        }
        this.controller = controller
        this.mediaId = mediaId
        isReady = false
    }

    /**
     * Drops any queued transition and clears all start-intent state; it does not touch the media
     * session itself.
     */
    fun release() {
        cancelPending()
        currentRequest?.let { pendingState.finish(it.token) }
        currentRequest = null
        pendingState.token = null
        pendingState.confirmed = false
        pendingState.pauseRequested = false
    }

    fun user(story: Story, episode: Episode, mode: TrailerMode) {
        // State 6 is STATE_BUFFERING and 3 is STATE_PLAYING; tapping the mode of the episode already
        // buffering or playing pauses it instead of restarting; another episode starts.
        val currentState = playbackState.currentValue() as PlaybackStateCompat?
        if (
            currentState != null &&
            (currentState.state == 6 || currentState.state == 3) &&
            playbackMode.value == mode &&
            currentRequest?.story?.mediaId() == story.mediaId() &&
            currentRequest?.episode?.index == episode.index
        ) {
            pause()
            return
        }

        // A queued auto-advance is cancelled before the paywall check, so a user tap always
        // replaces it.
        cancelPending()
        // Without premium only episode index 0 plays; index 2, for example, opens the paywall and
        // nothing starts.
        if (!premiumStatus.state.value.isPremium() && episode.index != 0) {
            router.openPaywall(story, PaywallReason.LOCKED_EPISODE, SharedCallbacks(12))
            return
        }
        startPlayback(story, episode, mode, null)
    }

    override fun onCleared() {
        stop()
    }

    /**
     * Starts an episode, reusing the current token when the session already reports that exact
     * story, episode, mode and token as buffering, playing or paused, and the intent is not yet
     * confirmed under that token.
     */
    fun startPlayback(
        story: Story,
        episode: Episode,
        mode: TrailerMode,
        previousInstanceId: String?,
    ) {
        val existingRequest = currentRequest
        val currentState = playbackState.currentValue() as PlaybackStateCompat?
        val hasTokenPlaybackIntent =
            existingRequest != null &&
                currentState != null &&
                existingRequest.story.mediaId() == story.mediaId() &&
                existingRequest.episode.index == episode.index &&
                existingRequest.mode == mode &&
                currentState.playbackIdentity() == existingRequest.token &&
                currentState.state in setOf(
                    PlaybackStateCompat.STATE_BUFFERING,
                    PlaybackStateCompat.STATE_PLAYING,
                    PlaybackStateCompat.STATE_PAUSED,
                )
        // The existing token is reused unless its playback was already confirmed.
        val hasPlaybackIntent =
            hasTokenPlaybackIntent &&
                (pendingState.token != existingRequest?.token || !pendingState.confirmed)

        val token =
            if (hasPlaybackIntent) {
                existingRequest!!.token
            } else {
                // For episode 2 the key is the story media id, ":2:", then the mode name, paired
                // with a fresh unique id.
                ComboPlaybackIdentity(
                    "${story.mediaId()}:${episode.index}:${mode.name}",
                    Ids.newId(),
                )
            }
        val request = Request(token, story, episode, mode, previousInstanceId)

        // The previous start job is cancelled before a new one launches, so starts from this
        // method never overlap.
        activeJob?.cancel(null)
        // A new token resets all three flags; a reused token that differs from the tracked one is
        // adopted with flags reset; a reused, unconfirmed token keeps its state but drops an
        // earlier pause request.
        if (!hasPlaybackIntent) {
            pendingState.token = token
            pendingState.confirmed = false
            pendingState.pauseRequested = false
        } else if (pendingState.token != token) {
            pendingState.token = token
            pendingState.confirmed = false
            pendingState.pauseRequested = false
        } else if (!pendingState.confirmed) {
            pendingState.pauseRequested = false
        }
        currentRequest = request
        playbackMode.value = mode
        // Clears any queued transition that belonged to the older request.
        pendingRequest = null
        activeJob = viewModelScope.launchCoroutine(
            null,
            null,
            StartPlaybackTask(this, story, episode, mode, token, previousInstanceId, null),
            3
        )
    }

    /**
     * Ignores requests whose token is no longer current or whose track differs; a completed track
     * is only prepared, otherwise the next episode is requested as an auto-advance.
     */
    fun prepareTransition(observer: ObserverState, request: Request) {
        if (currentRequest?.token != request.token || !matchesRequest(observer, request)) {
            return
        }
        pendingRequest = null
        val controller = this.controller ?: return
        val navigator = controller.navigator()
        val trackItem = controller.trackItemFor(observer)
        navigator.prepare(trackItem)
        if (observer.completed) {
            return
        }
        val result = navigator.navigate(
            NavigationRequest(
                trackItem,
                observer.nextEpisode.index,
                observer.nextEpisode.location(),
                false,
                NavigationSource.AUDIO_AUTO_ADVANCE,
            )
        )
        when (result) {
            NavigationCompleted -> completeTransition(observer, request)
            is NavigationBlocked -> {
                // A blocked navigation is stored as an unactivated retry and tried again at once.
                pendingRetry = TransitionRetry(request, false)
                tryAdvancePending()
            }
        }
    }

    /**
     * Opens the next episode; if the controller refuses, all state is kept so the transition can
     * be tried again.
     */
    fun completeTransition(observer: ObserverState, request: Request) {
        if (currentRequest?.token != request.token || !matchesRequest(observer, request)) {
            return
        }
        val controller = this.controller ?: return
        if (!controller.openEpisode(observer.nextEpisode.index, observer.story.id(), true)) {
            return
        }
        pendingRetry = null
        pendingRequest = null
        pendingState.token = null
        pendingState.confirmed = false
        pendingState.pauseRequested = false
        currentRequest = null
        // Increasing generation before the new start marks continuations from the finished request
        // as older.
        generation += 1
        val nextRequest = controller.currentTrack.value ?: return
        val nextEpisode = nextRequest.episode
        // The next episode autoplays in the same mode only for premium users or index 0, and the
        // finished token's instance id is passed on as previousInstanceId.
        if (premiumStatus.state.value.isPremium() || nextEpisode.index == 0) {
            startPlayback(nextRequest.story, nextEpisode, request.mode, request.token.instanceId)
        }
    }

    /**
     * Retries a stored blocked navigation; a second block on an already activated retry just drops
     * it, while a first block clears the retry and opens the paywall with a continuation holding
     * the request and current generation.
     */
    fun tryAdvancePending() {
        if (!isActive || !isReady) {
            return
        }
        val transitionRetry = pendingRetry ?: return
        val request = transitionRetry.request
        val controller = this.controller ?: return
        val observer = findMatchingTrack(request) ?: return
        val trackItem = controller.trackItemFor(observer)
        val outcome =
            controller.navigator().navigate(
                NavigationRequest(
                    trackItem,
                    observer.nextEpisode.index,
                    observer.nextEpisode.location(),
                    false,
                    NavigationSource.AUDIO_AUTO_ADVANCE,
                )
            )
        when (outcome) {
            NavigationCompleted -> {
                pendingRetry = null
                completeTransition(observer, request)
            }

            is NavigationBlocked -> {
                if (transitionRetry.activated) {
                    pendingRetry = null
                    return
                }
                pendingRetry = null
                val targetGeneration = generation
                router.openPaywall(
                    request.story,
                    PaywallReason.AUTO_ADVANCE,
                    PaywallContinuation(this, request, targetGeneration)
                )
            }
        }
    }

    /**
     * A matching track runs the transition; when the same media shows a different current track,
     * the queued request is dropped; the retry path runs afterwards in either case.
     */
    fun processPending() {
        if (!isActive || !isReady) {
            return
        }
        val request = pendingRequest
        if (request != null) {
            val observer = findMatchingTrack(request)
            if (observer != null) {
                prepareTransition(observer, request)
            } else if (mediaId == request.story.mediaId()) {
                val track = this.controller?.currentTrack?.value
                if (track != null) {
                    pendingRequest = null
                }
            }
        }
        tryAdvancePending()
    }

    /**
     * Returns the controller's current track only when the view model is ready, the media ids
     * agree and matchesRequest holds.
     */
    fun findMatchingTrack(request: Request): ObserverState? {
        if (!isReady || mediaId != request.story.mediaId()) {
            return null
        }
        val controller = this.controller ?: return null
        val observer = controller.currentTrack?.value ?: return null
        return observer.takeIf { matchesRequest(it, request) }
    }

    /**
     * Cancels any start in progress and, when the current token is still unconfirmed, records the
     * pause in pendingState, which startPlayback clears if the same token is restarted.
     */
    fun pause() {
        activeJob?.cancel(null)
        val request = currentRequest
        if (
            request != null &&
            pendingState.token == request.token &&
            !pendingState.confirmed
        ) {
            pendingState.pauseRequested = true
        }
        cancelPending()
        viewModelScope.launchCoroutine(null, null, PlaybackObserverTask(this, null, 2), 3)
    }

    fun stop() {
        // Computed before state is cleared: the controller is stopped if a mode was set or the
        // session reports any state other than none.
        val shouldStopController =
            playbackMode.value != null ||
                (playbackState.currentValue() as PlaybackStateCompat?)?.state != PlaybackStateCompat.STATE_NONE
        val request = currentRequest
        // Progress is saved only when the session still plays this request's token, the position
        // is above zero, and the state is playing, paused or stopped.
        if (request != null) {
            val currentState = playbackState.currentValue() as PlaybackStateCompat?
            if (
                currentState != null &&
                currentState.playbackIdentity() == request.token &&
                currentState.position > 0 &&
                currentState.state in setOf(
                    PlaybackStateCompat.STATE_PLAYING,
                    PlaybackStateCompat.STATE_PAUSED,
                    PlaybackStateCompat.STATE_STOPPED,
                )
            ) {
                nextDay(request, currentState.position, false)
            }
        }
        activeJob?.cancel(null)
        release()
        playbackMode.value = null
        // stopRequested is set only when transport controls exist, so later stop calls skip
        // controls.stop, while a call that found no controls can try again.
        if (shouldStopController && !stopRequested) {
            mediaSessionConnection.transportControls()?.let { controls ->
                stopRequested = true
                controls.stop()
            }
        }
    }

    fun cancelPending() {
        // Increasing generation ties cancellation to the same counter completeTransition uses.
        generation += 1
        pendingRetry = null
        pendingRequest = null
    }

    companion object {
        /** Stores the last content marker reached at [position] as the saved progress of the episode. */
        fun nextDay(
            request: Request,
            position: Long,
            complete: Boolean,
        ) {
            // Negative positions are ignored, and position 0 is ignored unless the episode is
            // complete.
            if (position < 0 || (!complete && position == 0L)) {
                return
            }

            val episode = request.episode
            val story = request.story
            val orderedContent = episode.markers.value
            if (orderedContent.isEmpty()) {
                return
            }

            // Picks the last marker with a time at or before position; with markers at 0, 5000 and
            // 9000 and position 7000 this is index 1, and markers without a time are skipped.
            val nextIndex =
                orderedContent.indexOfLast { item ->
                    val markerTime = item.timeMs

                    markerTime != null && markerTime <= position
                }

            if (nextIndex < 0) {
                return
            }

            val currentDay = CurrentStoryIdProvider.progressFor(story.id())
            // Nothing is saved when stored progress is in a later episode or already at this
            // marker; an earlier episode, or a different marker in the same one, is overwritten.
            if (currentDay != null &&
                (currentDay.episodeIndex() > episode.index ||
                    (
                        currentDay.episodeIndex() == episode.index &&
                            currentDay.markerIndex == nextIndex
                    ))
            ) {
                return
            }

            val nextTime = orderedContent[nextIndex].timeMs
                ?: orderedContent
                    .take(nextIndex + 1)
                    .lastOrNull { it.timeMs != null }
                    ?.timeMs
            // The marker time is passed as both of the last two arguments.
            CurrentStoryIdProvider.saveProgress(
                story.id(),
                episode.index,
                nextIndex,
                nextTime,
                nextTime
            )
        }

        /**
         * A track matches only when story id, media id, episode index and episode content key all
         * agree.
         */
        fun matchesRequest(
            observer: ObserverState,
            request: Request,
        ): Boolean =
            observer.story.id() == request.story.id() &&
                observer.story.mediaId() == request.story.mediaId() &&
                observer.episodeIndex == request.episode.index &&
                observer.episode.contentKey == request.episode.contentKey
    }
}
