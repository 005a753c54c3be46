/*
 * Runs one of many unrelated suspend bodies, chosen by caseId: event-handler relays, flow and
 * channel forwarding, an audio service stop sequence, viewport bring-into-view queuing, search
 * suggestions, reader fragment setup and an actor-style store update. Each body casts receiver,
 * secondary, captured and the call argument p1 to the types it expects, so a caller must supply
 * values that match its case or a ClassCastException follows. Most cases return Unit. The
 * suggestion, channel-send and store-update cases return a computed value. Three flow-producing
 * cases are moved into private helpers, which take p1 as the FlowCollector.
 */
package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import fenbenor.me.core.AppError
import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.framework.SearchGateway
import fenbenor.me.offline.OfflineRepository
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams
import androidx.lifecycle.viewModelScope

/**
 * Suspend block shared by several call sites; [caseId] selects which body runs.
 * [receiver], [secondary] and [captured] hold the values captured by that body.
 */
@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
internal class StatefulSuspendLambda(
    val caseId: Int,
    var receiver: Any?,
    var secondary: Any?,
    val captured: Any?,
    val index: Int = 0
) : suspend (Any?) -> Any? {

    /** The order in which its callers (ActionCoroutine, DeferredAction) build it: captured values, the completion, then the case. */
    constructor(receiver: Any?, secondary: Any?, captured: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, caseId: Int) :
        this(caseId, receiver, secondary, captured)

    /**
     * What p1 holds depends on the case: an event, a Pair, a FlowCollector, a CoroutineScope or a
     * session. Any caseId above 28, or any negative one, falls through to the store-update branch
     * at the end.
     */
    override suspend fun invoke(p1: Any?): Any? {
        when (caseId) {
            // The action runs before the resource is disposed. If run throws, dispose is never
            // reached, because there is no finally.
            0 -> {
                (receiver as ActionRunner).run(secondary as RunnerAction)
                (captured as DisposableResource?)?.dispose()
                return Unit
            }
            // Cases 1 and 2 pass the event source's handler together with p1 to the stored
            // two-argument action. They differ only in whether the primary or the secondary source
            // and event types are used.
            1 -> {
                (secondary as SuspendAction2).invoke((captured as PrimaryEventSource).primaryHandler, p1 as PrimaryEvent)
                return Unit
            }
            2 -> {
                (secondary as SuspendAction2).invoke((captured as SecondaryEventSource).secondaryHandler, p1 as SecondaryEvent)
                return Unit
            }
            // Cases 3 and 4 expect p1 to be a Pair. Its first element must be the event, and its
            // second is passed through to the three-argument action untouched.
            3 -> {
                val pair = p1 as Pair<*, *>
                (secondary as SuspendAction3).invoke(
                    (captured as PrimaryEventSource).primaryHandler,
                    pair.first as PrimaryEvent,
                    pair.second
                )
                return Unit
            }
            4 -> {
                val pair = p1 as Pair<*, *>
                (secondary as SuspendAction3).invoke(
                    (captured as SecondaryEventSource).secondaryHandler,
                    pair.first as SecondaryEvent,
                    pair.second
                )
                return Unit
            }
            // Observes the holder's state through a reader tagged 4 and forwards each value into
            // the producer scope in p1 and the captured observable value.
            5 -> {
                val holder = secondary as StateHolder
                StateFlows.observe(StateReader(holder, 4))
                    .collect(StateForwarder(p1 as ValueProducerScope, holder, captured as MutableObservableValue, 0))
                return Unit
            }
            // Collects the secondary flow and hands every value to a collector that writes into
            // both the p1 collector and the captured target.
            6 -> {
                (secondary as Flow<Any?>).collect(
                    ForwardingCollector(0, p1 as FlowCollector<Any?>, captured as ForwardTarget)
                )
                return Unit
            }
            // Stops playback in a fixed order. It first waits for an optional earlier job in
            // receiver. It then pauses and clears both playback flags, waits 100 ms, deactivates
            // the media session and releases the player. Next it publishes INITIAL unless the
            // controller already reports STATE_NONE. Finally it abandons audio focus and marks the
            // player NotPrepared.
            7 -> {
                val done = captured as CompletableDeferred<Unit>
                val service = secondary as StoppableAudioService
                try {
                    (receiver as Deferred<*>?)?.await()
                    service.player.pause()
                    service.playbackRequested = false
                    service.isPlaybackActive = false
                    delay(100L)
                    service.mediaSession.isActive = false
                    service.player.release()
                    val playbackState = service.mediaController.playbackState
                    if (playbackState == null || playbackState.state != PlaybackStateCompat.STATE_NONE) {
                        service.stateRelay.publish(PlaybackStage.INITIAL)
                    }
                    service.audioFocusController.abandon()
                    service.updateState(PrepareStatus.NotPrepared)
                } finally {
                    done.complete(Unit)
                    if (service.stopJob === done) {
                        service.stopJob = null
                    }
                }
                return Unit
            }
            // Sets the flag before acquiring the blocker. If the blocker is still held on exit,
            // normally or by exception, it suspends until the flag emits a value accepted by
            // ReleaseCheck.
            8 -> {
                val flag = secondary as MutableStateFlow<Boolean>
                val blocker = captured as InputBlocker
                try {
                    flag.value = true
                    blocker.acquire(InputPriority.PreventUserInput)
                } finally {
                    if (blocker.isHeld()) {
                        flag.first(ReleaseCheck(blocker, null, 0))
                    }
                }
                return Unit
            }
            // Returns without suspending when the bounds are null or already fully visible.
            // Otherwise it queues a request and suspends until that request's continuation is
            // resumed or cancelled.
            9 -> {
                val requester = receiver as ViewportRequester
                val viewport = requester.viewport
                val boundsProvider = RequestBoundsProvider(requester, secondary as LayoutAnchor, captured as BoundsSource)
                val initialBounds = boundsProvider.invoke() as Bounds?
                if (initialBounds != null && !viewport.isFullyVisible(initialBounds)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = BoundsRequest(boundsProvider, continuation)
                        val queue = viewport.requestQueue
                        val requests = queue.requests
                        // Bounds are queried again inside the suspension. If they have become
                        // null, the continuation is resumed at once and nothing is queued.
                        val requestBounds = boundsProvider.invoke() as Bounds?
                        if (requestBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            // Cancelling this continuation runs a removal action built from the
                            // queue and this request.
                            continuation.invokeOnCancellation(QueueRemoval(7, queue, request))
                            // Newest request goes right after the first pending one it fully contains;
                            // pending requests that don't overlap it are cancelled.
                            var inserted = false
                            // The scan runs from the newest entry to the oldest and skips entries
                            // whose bounds are null. When an entry is not contained in the new
                            // bounds, that entry and every entry after it are cancelled. If no
                            // entry contains the new bounds, the request is placed at index 0.
                            for (i in (0 until requests.size).reversed()) {
                                val otherBounds = (requests.content[i] as BoundsRequest).currentBounds.invoke() as Bounds?
                                    ?: continue
                                val intersection = requestBounds.intersect(otherBounds)
                                if (intersection == requestBounds) {
                                    requests.add(i + 1, request)
                                    inserted = true
                                    break
                                }
                                if (intersection != otherBounds) {
                                    val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                    for (j in requests.size - 1 downTo i) {
                                        (requests.content[j] as BoundsRequest).continuation.cancel(cause)
                                    }
                                }
                            }
                            if (!inserted) {
                                requests.add(0, request)
                            }
                            // The animation is started only if none is running, so queuing several
                            // requests does not launch parallel animations.
                            if (!viewport.isAnimationRunning) {
                                viewport.launchAnimation(0L)
                            }
                        }
                    }
                }
                return Unit
            }
            // Takes the story id from the request, or else from the resolver. If both give null,
            // it returns without loading or tracking anything.
            10 -> {
                val storyId = (secondary as SubscriptionRequest).storyId
                    ?: StoryIdResolver.resolve()
                    ?: return Unit
                val model = captured as SubscriptionModel
                try {
                    val story = (model.storyRepository as StoryRepositoryImpl).loadStory(storyId) as Story
                    model.analytics.track(SubscriptionEvent.SubscribeIntent, story.id)
                } catch (e: AppError) {
                    // the intent is not tracked when the story can't be loaded
                }
                return Unit
            }
            // Loads every item before progress starts. It then emits each item as an IndexedValue,
            // and the cast throws if an item is another type. On an empty list, progress still
            // starts but nothing is emitted.
            11 -> {
                val collector = p1 as FlowCollector<Any?>
                val source = captured as IndexedBatchSource
                val items = (source.loader as BatchLoader).loadAll() as List<*>
                (source.progress as ProgressTracker).start()
                for (value in items) {
                    collector.emit(value as IndexedValue<*>)
                }
                return Unit
            }
            // The session callback is registered before the captured block runs, so the registry
            // already knows the session while the block executes.
            12 -> {
                val session = p1 as ActiveSession
                (secondary as SessionRegistry).register(SessionCallback(session, 16))
                (captured as SessionBlock).invoke(session)
                return Unit
            }
            // The query is trimmed and then limited to 30 characters. A result shorter than 2
            // characters returns the empty defaults without any network call; for example, "  a "
            // trims to "a", length 1.
            13 -> {
                val gateway = secondary as SearchGateway
                val query = QueryText.limit(30, (receiver as String).trim())
                if (query.length < 2) {
                    return SuggestionDefaults.EMPTY
                }
                // A null response throws SerializationException inside the try, which the
                // Throwable branch passes through ErrorMapper. Cancellation is rethrown unchanged
                // so it is not mapped. A successful response is written to JSON with Gson and
                // parsed back with the gateway's json.
                try {
                    val response = gateway.service.searchV3Suggest(captured as SuggestParams, query)
                        ?: throw SerializationException("searchV3Suggest response must not be null")
                    return JsonMapping.parse(gateway.json, Gson().toJson(response))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    throw ErrorMapper.map(e)
                }
            }
            // Opens the channel in the scope given as p1 and forwards its elements until the
            // channel closes. emitAll consumes the channel, cancelling it if the collector fails.
            14 -> {
                val collector = secondary as FlowCollector<Any?>
                val channel = (captured as ChannelSource).openChannel(p1 as CoroutineScope)
                collector.emitAll(channel as ReceiveChannel<Any?>)
                return Unit
            }
            // Calls the holder's stored block with the collector as its first argument and the
            // captured value as its second.
            15 -> {
                (receiver as FlowBlockHolder).block.invoke(secondary as FlowCollector<Any?>, captured)
                return Unit
            }
            // Sends the captured value and wraps the outcome, so a caller receives a ChannelResult
            // instead of an exception.
            16 -> {
                val channel = secondary as SendChannel<Any?>
                val result = runCatching { channel.send(captured) }
                // a failed send is reported as a closed channel result
                return if (result.isSuccess) {
                    ChannelResult.success(Unit)
                } else {
                    ChannelResult.closed<Unit>(result.exceptionOrNull())
                }
            }
            // Requires fragment.story to be set, because each !! throws if it is null. A missing
            // image URL or description becomes "" and a missing format becomes "chat". The
            // last-episode flag is true when episodeIndex equals episodes.size - 1; for example,
            // with 5 episodes and episodeIndex 4 it is true.
            17 -> {
                val episodes = captured as List<*>
                val fragment = receiver as ReaderFragment
                val paramsData = fragment.endEpisodeModel.params
                val story = secondary as Story
                paramsData.publish(
                    EndEpisodeFragmentParams(
                        story.id, story.contentId, story.title, story.imageUrl ?: "", story.description ?: "",
                        null, null, null, null, null,
                        (episodes[index] as EpisodeInfo).number, listOf(false),
                        fragment.story!!.id, fragment.story!!.contentId, fragment.story!!.title,
                        fragment.story!!.imageUrl ?: "", fragment.story!!.format?.name ?: "chat",
                        fragment.episodeIndex, fragment.episodeIndex == episodes.size - 1,
                        fragment.accessState.isGranted, (episodes[index] as EpisodeInfo).isLocked,
                        fragment.isOfflineMode
                    )
                )
                return Unit
            }
            // An AppError from loading is reported and the back stack is popped, but only while
            // the fragment is not closing. Other exceptions propagate to the caller.
            18 -> {
                val scope = p1 as CoroutineScope
                val fragment = captured as ReaderFragment
                try {
                    val repository = fragment.storyRepository
                    val offline: OfflineRepository = fragment.offlineRepository
                    val storyTextId = fragment.storyTextId
                    val target: ReaderResumeTarget = fragment.readerArgs.resumeTarget
                    fragment.story = StoryLoader.load(repository, offline, storyTextId, target) as Story
                } catch (e: AppError) {
                    if (!fragment.isClosing) {
                        fragment.errorHandler.handleException(scope.coroutineContext, e)
                        fragment.parentFragmentManager.popBackStack()
                    }
                }
                return Unit
            }
            // Waits for the settings load to finish before reading the current values, so the
            // appearance is built from the loaded settings. Only autoScroll, fontSize and
            // lineSpacing get observers afterwards; theme is read once.
            19 -> {
                val fragment = captured as ReaderFragment
                val model = fragment.readerModel
                model.loadSettings(fragment.storyTextId).join()
                val theme = fragment.readerModel.theme.current as ReaderTheme
                val fontSize = (fragment.readerModel.fontSize.current as Number).toInt()
                val lineSpacing = (fragment.readerModel.lineSpacing.current as Number).toInt()
                val autoScroll = fragment.readerModel.autoScroll.current as Boolean
                val appearance = ReaderAppearance()
                appearance.theme = theme
                appearance.fontSize = fontSize
                appearance.lineSpacing = lineSpacing
                appearance.overrides = null
                appearance.autoScroll = autoScroll
                fragment.appearance = appearance
                model.autoScroll.observe(fragment.viewLifecycleOwner, ObserverAdapter(ReaderObserver(fragment, 2), 0))
                model.fontSize.observe(fragment.viewLifecycleOwner, ObserverAdapter(ReaderObserver(fragment, 3), 0))
                model.lineSpacing.observe(fragment.viewLifecycleOwner, ObserverAdapter(ReaderObserver(fragment, 4), 0))
                return Unit
            }
            // Loops until the channel is closed, calling the captured function once for each
            // received element in order.
            20 -> {
                for (element in secondary as ReceiveChannel<Any?>) {
                    (captured as Function1<Any?, Any?>).invoke(element)
                }
                return Unit
            }
            // Resolving the lazy model may create it on first use. The event records the current
            // story id and page, with "toolbar" as the source.
            21 -> {
                val events = (captured as Lazy<*>).value as StoryEventsModel
                val state = (receiver as UiStateHolder).value as StoryUiState
                val storyId = state.story.id
                val page = (secondary as PageIndicator).currentPage
                events.onEvent(SourceEvent(storyId, page, "toolbar"))
                return Unit
            }
            // Scrolls to the end only while the visible flag is true, passing the current list
            // size. An empty list gives size 0.
            22 -> {
                val visible = secondary as MutableObservableValue
                if (visible.value as Boolean) {
                    val size = ((captured as ObservableValue).value as List<*>).size
                    scrollToEnd(size, receiver as ListScrollState)
                }
                return Unit
            }
            23 -> {
                (p1 as InputScopeImpl).awaitEvents(
                    PointerHandlerTask(secondary as PagerController, captured as MutableObservableValue, null, 0)
                )
                return Unit
            }
            // The model is reset, and then a load for the query is launched in the view model's
            // own scope. join waits for that load to finish before the observable value is
            // attached.
            24 -> {
                val model = captured as Lazy<*>
                (model.value as QueryViewModel).reset()
                val viewModel = model.value as QueryViewModel
                val query = receiver as String
                viewModel.viewModelScope.launch(block = QueryLoadTask(viewModel, query, null, null)).join()
                (model.value as QueryViewModel).attach(secondary as MutableObservableValue)
                return Unit
            }
            // The value is computed first. send then suspends until the channel accepts it, and it
            // throws if the channel is closed.
            25 -> {
                val channel = secondary as SendChannel<Any?>
                val value = (captured as SuspendSupplier).block()
                channel.send(value)
                return Unit
            }
            26 -> return emitAndCollectState(p1)
            27 -> return loadOfflineAndEmit(p1)
            28 -> return readDataStoreAndCollect(p1)
            else -> {
                val store = secondary as StoreCore
                val scope = p1 as CoroutineScope
                val ack = CompletableDeferred<Any?>()
                val message = UpdateMessage(captured as Function2<*, *, *>, ack, store.cache.currentState(), scope.coroutineContext)
                val actor = store.actor
                val result = (actor.messages as Channel<Any?>).trySend(message)
                if (result.isClosed) {
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(result.isSuccess)
                // the first pending message starts the consumer
                if (((actor.remainingMessages as CounterHolder).counter as AtomicInteger).getAndIncrement() == 0) {
                    (actor.scope as CoroutineScope).launch(block = ActorConsumeTask(actor, null, 3))
                }
                return ack.await()
            }
        }
    }

    /**
     * Emits ScreenState.DEFAULT before subscribing, so collectors receive a value before the
     * repository's flow produces one. The repository's flow for the story's content id is then
     * forwarded until it completes.
     */
    private suspend fun emitAndCollectState(p1: Any?): Any? {
        val collector = p1 as FlowCollector<Any?>
        collector.emit(ScreenState.DEFAULT)
        val host = secondary as StoryHost
        collector.emitAll(host.stateRepository.observe((captured as Story).contentId))
        return Unit
    }

    /**
     * The offline load runs on Dispatchers.IO. If it yields null, the flow completes without
     * emitting anything.
     */
    private suspend fun loadOfflineAndEmit(p1: Any?): Any? {
        val host = secondary as StoryHost
        val collector = p1 as FlowCollector<Any?>
        val offline = host.offlineRepository
        val storyId = captured as String
        val analytics = host.analytics
        val story = withContext(Dispatchers.IO, OfflineStoryTask(offline, storyId, analytics, null, 3)) as Story?
            ?: return Unit
        collector.emit(story)
        return Unit
    }

    /**
     * Reads the starting state on the store's own coroutine context. Data emits its value and a
     * read failure rethrows the stored error. Uninitialized throws IllegalStateException, and
     * Closed returns without emitting. Any other state type falls through to the update stream.
     */
    private suspend fun readDataStoreAndCollect(p1: Any?): Any? {
        val store = captured as StoreCore
        val collector = p1 as FlowCollector<Any?>
        val startState = withContext(store.scope.coroutineContext, StoreTask(store, null, 2)) as StoreState
        when (startState) {
            is StoreData -> collector.emit(startState.value)
            is StoreUninitialized -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            is StoreReadFailure -> throw startState.error
            is StoreClosed -> return Unit
            else -> {}
        }
        // The update stream wraps the cache's state flow in several transforming and filtering
        // stages. One of these stages is given startState, and a StoreCompletion handler for this
        // store is attached at the end.
        val updates = CompletionFlow(
            MappedFlow(
                TransformedFlow(
                    TransformedFlow(
                        TransformedFlow(store.cache.state as MutableStateFlow<*>, StoreTask(store, null, 0)),
                        StatePredicate(2, 1, null),
                        2
                    ),
                    VersionFilter(startState, null, 8),
                    1
                ),
                2
            ),
            StoreCompletion(store, null),
            0
        )
        collector.emitAll(updates)
        return Unit
    }
}
