/*
 * Drives audio playback of story episodes: it turns play, stop and queue events into requests on a
 * media session and saves listening progress. startPlayback records a PlaybackRequest and its
 * MediaRequest key in pendingKey, then launches a coroutine kept in job; stopPlayback, reset and
 * clearPending cancel that job and undo the pending state. With a queue attached,
 * retryPendingRequest, tryPlayFromQueue and tryStartDeferred match the queue's current item
 * against the pending request and check the paywall. They then either call advanceToTrack, which
 * starts the next episode, or open the purchase flow, passing it the version counter.
 */
package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import fenbenor.me.services.DiProvider

class PlaybackController : BaseViewModel() {
    /**
     * Each dependency is resolved through a property delegate from DiProvider's container, with
     * the type token built from the matching key class declared at the end of this file.
     */
    val mediaSessionConnection: MediaSessionConnection by KodeinAccessors.instance(
        DiProvider.di(),
        TypeTokenDelegate(TypeTokens.typeToken(MediaSessionConnectionKey().type), MediaSessionConnection::class.java),
        null
    )
    private val startPlaybackUseCase: StartPlaybackUseCase by KodeinAccessors.instance(
        DiProvider.di(),
        TypeTokenDelegate(TypeTokens.typeToken(StartPlaybackUseCaseKey().type), StartPlaybackUseCase::class.java),
        null
    )
    private val getReleaseStatus: TrialOfferPresenter by KodeinAccessors.instance(
        DiProvider.di(),
        TypeTokenDelegate(TypeTokens.typeToken(ReleaseStatusKey().type), TrialOfferPresenter::class.java),
        null
    )
    private val pausePlaybackUseCase: PausePlaybackUseCase by KodeinAccessors.instance(
        DiProvider.di(),
        TypeTokenDelegate(TypeTokens.typeToken(PausePlaybackUseCaseKey().type), PausePlaybackUseCase::class.java),
        null
    )
    private val premiumStatus: PremiumStatusManager by KodeinAccessors.instance(
        DiProvider.di(),
        TypeTokenDelegate(TypeTokens.typeToken(PremiumStatusKey().type), PremiumStatusManager::class.java),
        null
    )
    private val router: StoryNavigator by KodeinAccessors.instance(
        DiProvider.di(),
        TypeTokenDelegate(TypeTokens.typeToken(RouterKey().type), StoryNavigator::class.java),
        null
    )

    /**
     * Read by a property initializer, so mediaSessionConnection is resolved during construction,
     * before the init block runs.
     */
    val playbackStateFlow = mediaSessionConnection.playbackState
    val queueFlow = mediaSessionConnection.queue
    /**
     * Mode of the request in flight, or null after a stop; play compares it to decide whether a
     * second tap should reset instead of restarting.
     */
    val playMode: MutableState<FetchMode?> = mutableStateOf(null)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Set by setQueue; the retry paths do nothing until both isReady and isAttached are true.
     */
    var queueId: String? = null
    var isReady = false
    var isAttached = false
    var playerQueue: ReadersViewModel? = null

    /**
     * The request whose playback coroutine is current; queue paths compare against it so an event
     * for an older request starts nothing.
     */
    var pendingRequest: PlaybackRequest? = null
    var pendingPair: Pair<*, *>? = null
    /**
     * Holds the MediaRequest key in use with its isStarted and isPending flags; startPlayback
     * reuses a key only while it is not marked started.
     */
    val pendingKey = RequestTracker()
    /**
     * Coroutine from the latest startPlayback; startPlayback, stopPlayback and reset cancel it.
     */
    var job: Continuation4? = null
    /**
     * Incremented by cancelPending and advanceToTrack; tryStartDeferred hands its current value to
     * the purchase callback.
     */
    var version: Long = 0

    /**
     * deferredRequest waits for the queue to reach a matching item; retryRequest waits for a
     * paywall retry, and its isFinal flag decides whether a block opens the purchase flow.
     */
    var deferredRequest: PlaybackRequest? = null
    var retryRequest: AdvanceRetry? = null
    var isStopRequested = false
    /**
     * Captured once at construction; a null flag value counts as false.
     */
    var isEnabled = mediaSessionConnection.enabledFlag.currentValue() == true

    init {
        // Two coroutines in the view model scope, told apart by the integer argument; reset
        // launches the same task with 2.
        CoroutineBuilders.launch(ViewModelScopes.of(this), null, null, ControllerTask(this, null, 0), 3)
        CoroutineBuilders.launch(ViewModelScopes.of(this), null, null, ControllerTask(this, null, 1), 3)
    }

    override fun onStopped() {
        stopPlayback()
    }

    fun setQueue(queue: ReadersViewModel, id: String) {
        // Identity check on the queue: the same object with the same id keeps isReady, so a
        // repeated call does not reset readiness.
        if (playerQueue !== queue || queueId != id) {
            playerQueue = queue
            queueId = id
            isReady = false
        }
    }

    fun startPlayback(content: ContentEvent, episode: StoryEpisode, mode: FetchMode, source: String?) {
        val currentPending = pendingRequest
        val currentState = playbackStateFlow.currentValue() as PlaybackStateCompat?
        var matchExisting = false
        // Reuse is only considered when the pending request has the same queue key, episode index
        // and mode, and the session reports that same request as buffering, playing or paused
        // (states 6, 3, 2).
        if (currentPending != null && currentState != null && 
            currentPending.content.getQueueKey() == content.getQueueKey() &&
            currentPending.episode.index == episode.index &&
            currentPending.mode == mode) {
            val currentReq = JsonPutters.requestFrom(currentState)
            matchExisting = currentReq == currentPending.request && ArraysUtil.toSet(arrayOf(6, 3, 2)).contains(currentState.state)
        }

        // Reuse the active request when the session already plays this episode and it has not been confirmed as started
        val requestId = if (matchExisting) {
            val keyInUse = pendingKey.request
            // True when the tracker holds another key or this key is not yet marked started; a key
            // already started forces a fresh one.
            if (keyInUse != currentPending!!.request || !pendingKey.isStarted) true else false
        } else false

        val finalCurrentPending = if (requestId) currentPending!!.request else {
            // Example: queue key q1, episode index 4 and mode usual give the id q1:4:usual, paired
            // with a newly generated key.
            val id = "${content.getQueueKey()}:${episode.index}:${mode.name}"
            val newKey = KeyFormatter.generateId()
            MediaRequest(id, newKey)
        }

        val newReqPayload = PlaybackRequest(finalCurrentPending, content, episode, mode, source)
        
        // The previous playback coroutine is cancelled before its request is replaced.
        job?.cancel(null)

        // A new key resets every tracker flag; a reused key keeps isStarted and clears isPending
        // only while the start is unconfirmed.
        if (!requestId) {
            pendingKey.request = finalCurrentPending
            pendingKey.isStarted = false
            pendingKey.isPending = false
        } else {
            if (pendingKey.request != finalCurrentPending) {
                pendingKey.request = finalCurrentPending
                pendingKey.isStarted = false
                pendingKey.isPending = false
            } else {
                if (!pendingKey.isStarted) pendingKey.isPending = false
            }
        }

        pendingRequest = newReqPayload
        playMode.value = mode
        deferredRequest = null

        // The block gets the same MediaRequest that pendingRequest now holds, which stopPlayback
        // later compares with the session's request.
        job = CoroutineBuilders.launch(ViewModelScopes.of(this), null, null, SuspendTaskBlock(this, content, episode, mode, finalCurrentPending, source, null), 3)
    }

    fun stopPlayback() {
        // Nothing needs stopping only when no mode is set and the session reports state 0 (none).
        val locMode = playMode.value
        val currentState = playbackStateFlow.currentValue() as PlaybackStateCompat?
        
        val shouldStop = if (locMode == null && currentState != null && currentState.state == 0) {
            false
        } else {
            true
        }

        val currentPending = pendingRequest
        // Progress is saved before clearPending drops the request, and only when the session is on
        // this request, past position 0, and playing, paused or stopped (3, 2, 1).
        if (currentPending != null) {
            val latestState = playbackStateFlow.currentValue() as PlaybackStateCompat?
            if (latestState != null && JsonPutters.requestFrom(latestState) == currentPending.request &&
                latestState.position > 0L && ArraysUtil.toSet(arrayOf(3, 2, 1)).contains(latestState.state)) {
                seekIfNeeded(currentPending, latestState.position, false)
            }
        }

        job?.cancel(null)
        clearPending()
        playMode.value = null

        // isStopRequested is set before stop(), so later calls skip the transport while it stays
        // true; a missing transport leaves it false for a later attempt.
        if (shouldStop && !isStopRequested) {
            val transport = mediaSessionConnection.transportControls()
            if (transport != null) {
                isStopRequested = true
                transport.stop()
            }
        }
    }

    fun play(content: ContentEvent, episode: StoryEpisode, mode: FetchMode) {
        val currentState = playbackStateFlow.currentValue() as PlaybackStateCompat?
        val isPlayingState = currentState != null && (currentState.state == 6 || currentState.state == 3)
        val sameMode = playMode.value == mode

        // Same mode while buffering or playing acts as a toggle: reset, no new start.
        if (isPlayingState && sameMode) {
            reset()
            return
        }

        // Drops queued retries and bumps version before the access check.
        cancelPending()
        val isPremiumUser = premiumStatus.isPremium()
        val access = CoroutineBuilders.resolveAccess(content, episode, isPremiumUser)

        // Blocked content opens the purchase screen; the request is not kept for a retry.
        if (access != AccessLevel.BLOCKED) {
            startPlayback(content, episode, mode, null)
        } else {
            router.purchaseStory(content, EmptyArgs.ALTERNATE, FactoryLambda(20))
        }
    }

    fun reset() {
        // Unlike stopPlayback this keeps pendingRequest and playMode; it calls clear on the
        // tracker for that key, drops the retries and launches the controller task with argument
        // 2.
        job?.cancel(null)
        if (pendingRequest != null) {
            pendingKey.clear(pendingRequest!!.request)
        }
        cancelPending()
        CoroutineBuilders.launch(ViewModelScopes.of(this), null, null, ControllerTask(this, null, 2), 3)
    }

    fun retryPendingRequest() {
        // A deferred request whose item is current goes to tryPlayFromQueue; if the queue is the
        // request's own queue but shows another item, the request is dropped. The paywall retry
        // runs afterwards in every case.
        if (!isAttached || !isReady) return
        val pending = deferredRequest
        if (pending != null) {
            val mappedTrack = findMatchingTrack(pending)
            if (mappedTrack != null) {
                tryPlayFromQueue(mappedTrack, pending)
            } else if (queueId == pending.content.getQueueKey()) {
                val currentTrack = playerQueue?.currentState?.value as QueueItem?
                if (currentTrack != null) {
                    deferredRequest = null
                }
            }
        }
        tryStartDeferred()
    }

    fun findMatchingTrack(target: PlaybackRequest): QueueItem? {
        // Only the queue's current item is considered, and only when the queue is ready and
        // carries the request's queue key.
        if (!isReady || queueId != target.content.getQueueKey()) return null
        val track = playerQueue?.currentState?.value as QueueItem?
        return if (track != null && isSameTrack(track, target)) track else null
    }

    fun cancelPending() {
        version++
        retryRequest = null
        deferredRequest = null
    }

    fun tryStartDeferred() {
        if (!isAttached || !isReady) return
        val req = retryRequest ?: return
        val rq = req.request
        val queue = playerQueue ?: return
        // If the queue has not reached the request's item, retryRequest stays for the next call.
        val mappedTrack = findMatchingTrack(rq)
        if (mappedTrack != null) {
            val mRequest = queue.toRequest(mappedTrack)
            val mEpi = mappedTrack.episode
            val access = queue.paywallGate()
                .checkAccess(AccessRequest(mRequest, mEpi.index, mEpi.isFree(), false, BlockPlace.AUDIO_AUTO_ADVANCE))

            // Allowed clears the retry, then advances; blocked drops the retry, and a non-final
            // one opens the purchase screen with a PlaybackAction carrying the current version and
            // request.
            if (access == AccessAllowed) {
                retryRequest = null
                advanceToTrack(mappedTrack, rq)
            } else if (access is BlockResult) {
                if (req.isFinal) {
                    retryRequest = null
                } else {
                    retryRequest = null
                    val ver = version
                    router.purchaseStory(rq.content, EmptyArgs.DEFAULT, PlaybackAction(0, ver, this, rq))
                }
            } else {
                ErrorHandler2.reportUnexpected()
            }
        }
    }

    fun tryPlayFromQueue(item: QueueItem, target: PlaybackRequest) {
        // Ignores items for a request that is no longer pending or for a different track.
        if (pendingRequest?.request != target.request || !isSameTrack(item, target)) return
        deferredRequest = null
        
        val queue = playerQueue ?: return
        val gate = queue.paywallGate()
        val rq = queue.toRequest(item)

        gate.checkBoundary(rq)
        val itemEpisode = item.episode
        val skipped = item.isSkipped

        // Skipped items are neither played nor retried.
        if (!skipped) {
            val access = gate.checkAccess(AccessRequest(rq, itemEpisode.index, itemEpisode.isFree(), false, BlockPlace.AUDIO_AUTO_ADVANCE))
            if (access == AccessAllowed) {
                advanceToTrack(item, target)
            } else if (access is BlockResult) {
                // A block becomes a non-final retry handled at once by tryStartDeferred, which
                // checks access again before opening the purchase screen.
                retryRequest = AdvanceRetry(target, false)
                tryStartDeferred()
            } else {
                ErrorHandler2.reportUnexpected()
            }
        }
    }

    fun advanceToTrack(item: QueueItem, target: PlaybackRequest) {
        val pending = pendingRequest
        if (pending?.request != target.request || !isSameTrack(item, target)) return
        val itemContent = item.content
        val queue = playerQueue ?: return
        val itemEpisode = item.episode
        val progress = StoryProgressUtils.getStoryProgress(itemContent.getStoryId())
        val resolvedPriceLabel = getReleaseStatus.resolvePriceLabel(itemContent.getContentId(), itemEpisode, progress)

        // An AudioSegmentCompatible label stops the advance; otherwise the voice file wins over
        // the auto voice file, and an episode with neither returns.
        if (resolvedPriceLabel !is AudioSegmentCompatible) {
            val nextMode = if (itemEpisode.hasVoiceFile()) FetchMode.usual
                          else if (itemEpisode.hasAutoVoiceFile()) FetchMode.voiceActing
                          else return
                          
            val accessRes = CoroutineBuilders.resolveAccess(itemContent, itemEpisode, premiumStatus.isPremium())
            // The queue moves only after the access check passes; if setCurrentTrack reports no
            // change, nothing is cleared or started.
            if (accessRes == AccessLevel.BLOCKED) return
                      
            val storyId = itemContent.getStoryId()
            val updated = queue.setCurrentTrack(item.index, storyId, true)
            if (!updated) return
                      
            // Pending state is reset here without the tracker release that clearPending performs.
            retryRequest = null
            deferredRequest = null
            pendingKey.request = null
            pendingKey.isStarted = false
            pendingKey.isPending = false
            pendingRequest = null
            version++

            val cState = queue.currentState?.value as QueueItem?
            if (cState != null) {
                // Starts the queue's current item after the move, keeping the source from the
                // target's request.
                startPlayback(cState.content, cState.storyEpisode, nextMode, target.request.source)
            }
        }
    }

    /**
     * Releases the tracker's hold on the pending key, then clears the request and every tracker
     * flag.
     */
    fun clearPending() {
        cancelPending()
        if (pendingRequest != null) {
            pendingKey.release(pendingRequest!!.request)
        }
        pendingRequest = null
        pendingKey.request = null
        pendingKey.isStarted = false
        pendingKey.isPending = false
    }

    companion object {
        /**
         * findIndexAt maps the position to an index inside the episode; a negative result saves
         * nothing, and position 0 is saved only when force is set.
         */
        fun seekIfNeeded(target: PlaybackRequest, position: Long, force: Boolean) {
            if (position < 0L) return
            if (force || position != 0L) {
                val episode = target.episode
                val content = target.content
                val pos = episode.findIndexAt(position)
                if (pos >= 0) {
                    val currentProgress = StoryProgressUtils.getStoryProgress(content.getStoryId())
                    // Only save when the stored progress is not already further along
                    if (currentProgress == null || currentProgress.getIndex() <= episode.index) {
                        // Example: stored index 3 at 10 and episode index 3 with pos 12 saves 12;
                        // pos 8 keeps 10; stored index 5 is never overwritten by episode 3.
                        if (currentProgress == null || currentProgress.getIndex() != episode.index || currentProgress.position < pos) {
                            StoryProgressUtils.saveVoiceProgress(content.getStoryId(), episode.index, pos, null, null)
                        }
                    }
                }
            }
        }

        /**
         * All four must agree, so the same episode under another queue key does not match.
         */
        fun isSameTrack(item: QueueItem, target: PlaybackRequest): Boolean {
            val itemContent = item.content
            return itemContent.getStoryId() == target.content.getStoryId() &&
                   itemContent.getQueueKey() == target.content.getQueueKey() &&
                   item.index == target.episode.index &&
                   item.storyEpisode.objectId == target.episode.objectId
        }
    }
}

/**
 * Each key class fixes a type argument whose type becomes the type token for the matching delegate
 * above.
 */
class MediaSessionConnectionKey : AbstractTask<MediaSessionConnection>()
class StartPlaybackUseCaseKey : AbstractTask<StartPlaybackUseCase>()
class ReleaseStatusKey : AbstractTask<TrialOfferPresenter>()
class PausePlaybackUseCaseKey : AbstractTask<PausePlaybackUseCase>()

class PremiumStatusKey : AbstractTask<PremiumStatusManager>()
class RouterKey : AbstractTask<StoryNavigator>()
