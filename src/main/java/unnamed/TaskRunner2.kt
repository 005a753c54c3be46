/*
 * Wraps one of many small actions as a no-argument callable, chosen by `taskId`, with up to three
 * captured values in `target`, `argument` and `extra`. Each constructor fills those fields in its
 * own order, and `invoke` casts them back to the types its branch expects, so the constructor call
 * and the id must agree or a ClassCastException follows. The branches cover analytics logging,
 * navigation, playback, Compose layout and scroll requests, background work scheduling and state
 * resets. Most return Unit; some return a computed value such as bounds, a Dp, a position, a
 * provider or a Boolean, and unknown ids fall to a default branch.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.net.ConnectivityManager
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.parse.ParseUser

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import fenbenor.me.MainActivity
import fenbenor.me.core.AppError
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment
import fenbenor.me.services.UserProgressBackground

// Flips the sign bits of both floats packed into an offset, i.e. negates it.
private const val NEGATE_PACKED_OFFSET = -0x7FFFFFFF80000000L

/**
 * All four fields are set once in a constructor and invoke only reads them, though the branches
 * mutate the objects those fields point to.
 */
class TaskRunner2 : () -> Any? {
    /**
     * Selects the branch in invoke; any id outside 0..28 runs the default branch.
     */
    @JvmField val taskId: Int
    /**
     * The meaning of target, argument and extra differs per id; each branch documents its own
     * casts.
     */
    @JvmField val target: Any?
    @JvmField val extra: Any?
    @JvmField val argument: Any?

    constructor(controller: CompositionController, frameContext: FrameContext, snapshot: SlotSnapshot, token: CompositionToken) {
        // Always id 16: argument gets the frame context and extra the snapshot, matching the casts
        // in branch 16.
        taskId = 16
        target = controller
        argument = frameContext
        extra = snapshot
    }

    /**
     * For branches that read argument as a String.
     */
    constructor(taskId: Int, target: Any?, extra: Any?, argument: String) {
        this.taskId = taskId
        this.target = target
        this.extra = extra
        this.argument = argument
    }

    /**
     * Same fields as the constructor above but with argument typed Any? and taskId last, so
     * callers must follow this parameter order.
     */
    constructor(target: Any?, argument: Any?, extra: Any?, taskId: Int) {
        this.taskId = taskId
        this.target = target
        this.argument = argument
        this.extra = extra
    }

    /**
     * Always id 2: target holds the callback run after the route opens, extra the lazy navigator.
     */
    constructor(route: String, onOpened: () -> Any?, navigator: LazyDelegate) {
        taskId = 2
        argument = route
        target = onOpened
        extra = navigator
    }

    override fun invoke(): Any? {
        return when (taskId) {
            // Sends one analytics event. Each parameter is copied into a Bundle under a sanitized
            // key, but only String, Int, Long, Boolean, Float and Double values are kept; any
            // other type is logged as an error and dropped while the event is still sent. For
            // example, {"count": 3, "tags": a list} produces a bundle holding only count.
            0 -> {
                val firebaseAnalytics = target as FirebaseAnalytics
                val eventName = argument as String
                val params = extra as Map<String, Any>
                val bundle = Bundle()
                for ((key, value) in params) {
                    val safeKey = AnalyticsTracker.sanitizeEventName(key)
                    when (value) {
                        is String -> bundle.putString(safeKey, value)
                        is Int -> bundle.putInt(safeKey, value)
                        is Long -> bundle.putLong(safeKey, value)
                        is Boolean -> bundle.putBoolean(safeKey, value)
                        is Float -> bundle.putFloat(safeKey, value)
                        is Double -> bundle.putDouble(safeKey, value)
                        else -> LogService.logError(
                            "AnalyticsSender",
                            AppError(null, "Unknown type ${value.javaClass.name} in analytics parameter with name $safeKey")
                        )
                    }
                }
                // The event name goes through the same sanitizer as the keys before being handed
                // to the analytics instance.
                val analyticsEventName = AnalyticsTracker.sanitizeEventName(eventName)
                firebaseAnalytics.a.zzh(analyticsEventName, bundle)
                Unit
            }
            // Passes the source holder's current value to the callback and only afterwards resets
            // the sink to EmptyState; if source and sink are the same holder, the callback still
            // sees the old value.
            1 -> {
                val callback = target as (Any?) -> Any?
                val source = argument as MutableStateHolder
                val sink = extra as MutableStateHolder
                callback(source.value)
                sink.value = EmptyState
                Unit
            }
            2 -> {
                // The navigator is resolved from the lazy delegate at call time. onOpened runs
                // only after open returns, so if open throws it is skipped.
                val route = argument as String
                val onOpened = target as () -> Any?
                ((extra as LazyDelegate).value as StoryNavigator).open(route = route)
                onOpened()
                Unit
            }
            // Releases the lease, then tries once (with retries on contention) to decrement the
            // pool counter.
            3 -> {
                val lease = target as SlotLease
                val pool = argument as SlotPool
                val expectedRef = extra as Ref.IntRef
                // The lease is released whether or not the counter ends up decremented.
                lease.release()
                val counter = pool.counter
                // Example: expected 2 and counter (2 shl 27) + 5 becomes (2 shl 27) + 4. If those
                // bits hold 3, the same value is written back, the compareAndSet succeeds and the
                // loop ends with nothing changed. It loops again only when another thread changes
                // the counter between get and compareAndSet.
                val expected = expectedRef.element
                var current: Int
                // Decrements only while the value kept in bits 27..30 still matches the expected one.
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(current, if (((current ushr 27) and 0xf) == expected) current - 1 else current))
                Unit
            }
            // Returns the node's local bounds for the given coordinates, shifted so the container
            // can bring them into view, or null when no bounds are available.
            4 -> {
                val node = target as BringIntoViewNode
                val bounds: Bounds? = BringIntoViewNode.localBoundsOf(node, argument as NodeCoordinates, extra as BoundsSource)
                var result: Any? = null
                if (bounds != null) {
                    val container = node.container
                    // The error message ties a packed size of -1 to a container whose parents are
                    // not placed yet, so the relocation is never computed for an unsized
                    // container.
                    if (PackedSize.equalsPacked(container.size, -1L)) {
                        Preconditions.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // The relocation offset is negated before translating, so an offset of (10,
                    // 20) moves the bounds by (-10, -20).
                    result = bounds.translate(
                        container.relocationOffset(bounds, container.viewportSize(), 0L) xor NEGATE_PACKED_OFFSET
                    )
                }
                result
            }
            // Stops playback. The UI's current story is cleared only if it is the one being
            // stopped, so stopping another story leaves the selection in place, and the controller
            // is stopped in both cases.
            5 -> {
                val playbackTarget = target as PlaybackTarget
                val controller = argument as ListenController
                val uiState = (extra as LazyDelegate).value as PlayerUiState
                val storyId = playbackTarget.story.storyId()
                if (uiState.currentStoryId == storyId) {
                    uiState.currentStoryId = null
                }
                controller.stop()
                Unit
            }
            6 -> {
                // Starts playback of the target's story and episode in the given mode.
                val controller = target as ListenController
                val playbackTarget = argument as PlaybackTarget
                val mode = extra as ListenMode
                controller.start(playbackTarget.story, playbackTarget.episode, mode)
                Unit
            }
            // Returns the Dp padding that centres the last visible item: half the viewport size
            // minus half that item's size, clamped at zero.
            7 -> {
                val listState = target as ReaderListState
                val density = argument as ScreenDensity
                val lineState = extra as LineIndexState
                // With no visible items the half-size is 0, so the padding is half the viewport.
                val lastItemHalf =
                    if (listState.layoutInfo().visibleItems.isEmpty()) 0
                    else (listState.layoutInfo().visibleItems.last() as ListItemInfo).size / 2
                var pixelOffset = 0
                // The viewport size is taken from the low 32 bits of its packed value. Example:
                // viewport 2000 px and last item 600 px give 1000 - 300 = 700 px; a 2400 px item
                // gives -200, leaving pixelOffset at 0.
                val offset = (listState.layoutInfo().viewportSize() and 0xffffffffL).toInt() / 2 - lastItemHalf
                if (offset > 0) {
                    pixelOffset = offset
                }
                val height = density.toDp(pixelOffset)
                // On a negative result, logs the offset, the converted height and the current line
                // index.
                if (pixelOffset < 0 || DpValue.compare(height, 0.0f) < 0) {
                    LogService.logWarning("ProseReader", "pixelOffset == $pixelOffset px")
                    LogService.logWarning("ProseReader", "height == ${DpValue.format(height)} px")
                    LogService.logWarning("ProseReader", "currentLine index == ${lineState.currentIndex()}")
                }
                DpValue(height)
            }
            // Launches a SuspendTask over the list state and items in the given scope and returns
            // at once without waiting for it.
            8 -> {
                val scope = target as LaunchScope
                val listState = argument as ReaderListState
                val items = extra as List<*>
                Launcher.launch(scope, block = SuspendTask(listState, items, null, 24))
                Unit
            }
            // Same pattern as branch 8, launching a SuspendTask over the state holder and lazy
            // value.
            9 -> {
                val scope = target as LaunchScope
                val state = argument as MutableStateHolder
                val lazyValue = extra as LazyDelegate
                Launcher.launch(scope, block = SuspendTask(state, lazyValue, null, 25))
                Unit
            }
            10 -> {
                val cursor = target as ReaderCursor
                val first = argument as LineIndexState
                val second = extra as LineIndexState
                // Reads the cursor position and then both line indices, in that order, into one
                // ReaderPosition.
                val position = cursor.position()
                val firstIndex = first.currentIndex()
                val secondIndex = second.currentIndex()
                ReaderPosition(position, firstIndex, secondIndex)
            }
            // Settles pending bring-into-view requests, then recomputes the scroll target.
            11 -> {
                val node = target as ScrollIntoViewNode
                val scrollTarget = argument as ScrollTarget
                val animation = extra as ScrollAnimation
                val queue = node.requestQueue
                // Resumes queued requests from the newest one until one is met whose bounds are not visible yet.
                while (true) {
                    // The queue's vector is read again on each pass because resuming a request can
                    // change it.
                    val requests = queue.vector as RequestVector
                    var lastIndex = requests.size
                    if (lastIndex == 0) {
                        break
                    }
                    if (lastIndex == 0) {
                        VectorPreconditions.throwNoSuchElement("MutableVector is empty.")
                        return null
                    }
                    lastIndex--
                    val bounds = (requests.items[lastIndex] as BringRequest).boundsProvider.invoke() as Bounds?
                    if (bounds != null && !node.isVisible(bounds)) {
                        break
                    }
                    // Removes the last element, the same request whose bounds were just checked,
                    // and resumes its continuation with Unit.
                    val current = queue.vector as RequestVector
                    (current.removeAt(current.size - 1) as BringRequest).continuation.resume(Unit)
                }
                // Focus tracking is switched off once the focused bounds are visible; null bounds
                // leave it on.
                if (node.trackFocusedBounds) {
                    val focused = node.focusedBounds.invoke() as Bounds?
                    if (focused != null && node.isVisible(focused)) {
                        node.trackFocusedBounds = false
                    }
                }
                // Runs after the queue is drained, so the new offset is computed only for requests
                // still waiting.
                scrollTarget.offset = node.computeTarget(animation, 0L)
                Unit
            }
            // Resolves the delegate's scope and returns whatever the factory produces for it and
            // the property name.
            12 -> {
                val owner = target
                val delegate = argument as ScopedDelegate
                var scope: ScopeKey = delegate.scope
                val property = extra as PropertyRef
                // Only a non-null owner combined with DefaultScope is swapped for an InstanceScope
                // of the owner's class ref and the owner; every other scope is passed through
                // unchanged.
                if (owner != null && scope === DefaultScope) {
                    val classRef = ClassRefs.of(owner)
                    scope = InstanceScope(classRef, owner)
                }
                delegate.factory.invoke(scope, property.name)
            }
            // Resets both offsets to zero and clears the selection.
            13 -> {
                val first = target as OffsetState
                val second = argument as OffsetState
                val selection = extra as MutableStateHolder
                first.setOffset(0.0f)
                second.setOffset(0.0f)
                selection.value = null
                Unit
            }
            14 -> {
                val onSubmit = target as (Any?, Any?) -> Any?
                val first = argument as MutableStateHolder
                val second = extra as MutableStateHolder
                // Null values are sent as empty strings, so holders with null and "abc" submit
                // ("", "abc").
                val firstValue = first.value as String?
                val a = firstValue ?: ""
                val secondValue = second.value as String?
                onSubmit(a, secondValue ?: "")
                Unit
            }
            // Asks for a sync of id only when the controller is enabled and the item's status
            // equals DefaultStatus; in every other case it does nothing.
            15 -> {
                val controller = target as SyncController
                val item = extra as SyncItem
                val id = argument as String
                if (controller.isEnabled()) {
                    if ((controller.statusRegistry.value as StatusRegistry).statusOf(item) == DefaultStatus) {
                        controller.requestSync(id)
                    }
                }
                Unit
            }
            16 -> {
                val controller = target as CompositionController
                val frameContext = argument as FrameContext
                val snapshot = extra as SlotSnapshot
                // Composes once with the given frame context and snapshot, with the pending
                // indices and set cleared and the recorder disabled.
                val recorder = controller.recorder
                val previousContext = recorder.frameContext
                // Every field changed here is restored afterwards, also when composing throws.
                try {
                    recorder.frameContext = frameContext
                    val previousSnapshot = controller.snapshot
                    val previousIndices = controller.pendingIndices
                    val previousSet = controller.pendingSet
                    // Composing runs without the controller's current pending indices and set; the
                    // saved values are put back in the inner finally.
                    controller.pendingIndices = null
                    controller.pendingSet = null
                    try {
                        controller.snapshot = snapshot
                        val previousEnabled = recorder.enabled
                        try {
                            // Recording stays off only for this compose call, and the previous
                            // flag is restored before the snapshot and pending fields are.
                            recorder.enabled = false
                            controller.compose(null, null)
                        } finally {
                            recorder.enabled = previousEnabled
                        }
                    } finally {
                        controller.snapshot = previousSnapshot
                        controller.pendingIndices = previousIndices
                        controller.pendingSet = previousSet
                    }
                } finally {
                    recorder.frameContext = previousContext
                }
                Unit
            }
            // Runs onFirst only the first time, while shown is still false, and onEach on every
            // call.
            17 -> {
                val onFirst = target as () -> Any?
                val onEach = argument as () -> Any?
                val shown = extra as MutableStateHolder
                // The flag is set before onFirst runs, so a nested call does not run it twice.
                // shown must hold a Boolean or the cast fails.
                if (!(shown.value as Boolean)) {
                    shown.value = true
                    onFirst()
                }
                onEach()
                Unit
            }
            18 -> {
                val registered = target as Ref.BooleanRef
                val connectivityManager = argument as ConnectivityManager
                val callback = extra as ConstraintNetworkCallback
                // The network callback is unregistered only when the shared flag says it was
                // registered; the flag is not cleared here.
                if (registered.element) {
                    WorkLogger.get().debug(NetworkConstraintTag.TAG, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                Unit
            }
            // Builds a reader item provider from the current content, the list state, the item
            // scope and a key-to-index map.
            19 -> {
                val contentState = target as DerivedState
                val listState = argument as ReaderListState
                val itemScope = extra as ListItemScope
                val content = contentState.value as ListContent
                val range = listState.scrollPosition.nearestRange.value as IntRange
                // The map covers only the list's nearest range, read from the scroll position at
                // this moment.
                val keyIndexMap = androidx.compose.foundation.lazy.layout.c(range, content)
                ReaderItemProvider(listState, content, itemScope, keyIndexMap)
            }
            20 -> {
                val mainActivity = target as MainActivity
                val rawMessages = argument as List<*>
                val user = extra as SessionUser
                // Converts each raw map to a story message and stores the messages together with
                // their user, which branch 21 compares before reusing them.
                mainActivity.lastStoryMessages = rawMessages.map { StoryMessageMapper.fromMap(it as Map<*, *>) }
                mainActivity.lastStoryUser = user
                Unit
            }
            // Schedules an upload of the user's progress and last story messages.
            21 -> {
                val parseUser = target as ParseUser
                val user = argument as SessionUser
                val mainActivity = extra as MainActivity
                // Updates for a different user are ignored.
                if (parseUser.objectId != user.userId) {
                    return Unit
                }
                // Stored messages are reused only when they were saved for this same user;
                // otherwise an empty list is sent.
                val messages =
                    if (mainActivity.lastStoryUser == user) mainActivity.lastStoryMessages.toList()
                    else emptyList()
                val repository = mainActivity.progressRepository()
                // Progress is saved locally only when the "progress" field is dirty and not null.
                if (parseUser.isDirty("progress")) {
                    val progress = parseUser.getJSONObject("progress")
                    if (progress != null) {
                        repository.saveProgress(parseUser.objectId, progress)
                    }
                }
                val userId = parseUser.objectId
                val messagesJson = StoryMessagesJson.encode(messages).toString()
                // The worker's input holds the encoded messages and the user id under these two
                // keys.
                val pairs = arrayOf(Pair("lastStoryMsgs", messagesJson), Pair("userId", userId))
                val dataBuilder = WorkDataBuilder(0)
                for (pair in pairs) {
                    dataBuilder.put(pair.first, pair.second)
                }
                val inputData = dataBuilder.build()
                // The progress upload runs once a network connection is available.
                val constraints = WorkConstraints(
                    NetworkRequestSpec(null), RequiredNetwork.CONNECTED,
                    false, false, false, false, -1L, -1L,
                    LinkedHashSet<Any?>().toSet()
                )
                // The request runs UserProgressBackground with the constraints and input set on
                // its work spec, then is enqueued on the activity's scheduler.
                val requestBuilder = WorkRequestBuilder(UserProgressBackground::class.java)
                val workSpec = requestBuilder.workSpec as WorkSpecification
                workSpec.constraints = constraints
                workSpec.input = inputData
                val request = requestBuilder.build()
                WorkScheduler.getInstance(mainActivity).enqueue(request)
                Unit
            }
            22 -> {
                val sheet = target as BottomSheetController
                val scope = argument as LaunchScope
                val other = extra as BottomSheetController
                // The other sheet's action is launched only when confirmChange accepts moving to
                // Expanded.
                if (sheet.swipeState.confirmChange.invoke(SheetPosition.Expanded) as Boolean) {
                    Launcher.launch(scope, block = SuspendAction(other, null, 6))
                }
                // Returns true whether or not anything was launched.
                true
            }
            23 -> {
                val screenModel = target as ListenScreenModel
                val access = argument as EpisodeAccess
                val mode = extra as ListenMode
                // Without granted access, a nonzero lock level routes to the paywall. A lock level
                // of 0 or granted access dispatches StartListening, labelled by whether the mode
                // is usual.
                val lockLevel = access.lockLevel
                if (!screenModel.accessGranted && lockLevel != 0) {
                    screenModel.router.navigate(null, Destination.PAYWALL, NavOptions(20))
                } else {
                    val source = if (mode == ListenMode.usual) "listen button" else "listen auto button"
                    (screenModel.events.sink as ListenActions).dispatch(StartListening(null, source, mode))
                }
                Unit
            }
            // Moves the cursor to the anchor, then returns the stored segments of the newest group
            // followed by the freshly split ones, plus whether history has more.
            24 -> {
                val anchor = target as TextAnchor?
                val buffer = argument as TextBuffer
                val history = extra as SegmentHistory
                // The shift is the anchor's position minus the cursor, so anchor 40 with cursor 25
                // shifts by 15; a null anchor keeps the cursor.
                if (anchor != null) {
                    buffer.shift(buffer.positionOf(anchor) - buffer.cursor)
                }
                // Splits the buffer up to the cursor.
                val segments: List<*> = Segments.split(buffer, null, buffer.cursor, null)
                val lastSegment = segments.lastOrNull() as Segment?
                val groupId: Int? = lastSegment?.groupId
                // With a null groupId the history is still queried and its result is prepended
                // unchanged.
                var previous: List<*> = history.segmentsFor(groupId)
                // The first stored segment moves to the end as a new Segment keeping its start
                // with a null second field: stored [A, B, C] becomes [B, C, A'] before the new
                // segments.
                if (groupId != null && previous.isNotEmpty()) {
                    val first = previous.first() as Segment
                    val rest = previous.drop(1)
                    previous = rest + listOf(Segment(first.start, null, groupId))
                }
                val merged = previous + segments
                val hasMore = history.hasMore()
                SegmentResult(merged, hasMore)
            }
            25 -> {
                val fragment = target as PersonalAccountFragment
                val toggleState = argument as MutableStateHolder
                val statusState = extra as MutableStateHolder
                // Toggles the status through the view model first.
                fragment.accountViewModel().onStatusToggled(toggleState)
                // Read after the toggle, so the event records whether statusState now holds
                // ActiveStatus.
                val active = statusState.value is ActiveStatus
                val event: AnalyticsEvent = AccountEvent(true, null, null, null, 116, 27)
                event.params.put("status", active)
                AnalyticsTracker.track(event)
                Unit
            }
            // Applies a user update under the sync lock, so the revision, the user and the flags
            // change together before publishing.
            26 -> {
                val syncState = target as ProgressSyncState
                val revision = argument as Ref.LongRef
                val update = extra as UserUpdate
                // The revision is bumped and copied into the caller's ref inside the lock, so that
                // ref gets this update's own number.
                synchronized(syncState.lock) {
                    syncState.revision += 1L
                    revision.element = syncState.revision
                    syncState.applyUser(update.user)
                    val createdAt = update.user.createdAt
                    // Compares the account creation time within its day (86400000 ms) with the stored offset.
                    val offsetMatches =
                        if (createdAt != null) {
                            // Example: createdAt 90,000,000 ms gives 90,000,000 % 86,400,000 =
                            // 3,600,000, which must equal the stored value; a missing preference
                            // reads as 0.
                            createdAt.time % 86400000L == syncState.settings.prefs.getLong("userProgressOffset", 0L)
                        } else {
                            false
                        }
                    // The second flag can be true only when the first one matches.
                    val secondOffset = offsetMatches && syncState.settings.prefs.getBoolean("userProgressOffset2", false)
                    syncState.flags = ProgressFlags(offsetMatches, secondOffset)
                    syncState.publish()
                }
                Unit
            }
            27 -> {
                val selected = target as MutableStateHolder
                val playbackTarget = argument as PlaybackTarget
                val positionState = extra as ValueState
                // Plays only while the selected holder still holds this exact target (by
                // identity), starting at the position truncated to Int.
                if (selected.value === playbackTarget) {
                    Playback.play(
                        playbackTarget.story.source(),
                        playbackTarget.part,
                        (positionState.value as Number).toInt()
                    )
                }
                Unit
            }
            // Returns true only when keys is not empty and some visible item's key equals key.
            28 -> {
                val keys = target as TrackedKeys
                val listStateProvider = extra as () -> Any?
                val key = argument as String
                var found = false
                // With no keys, the list state provider is never called.
                if (!keys.isEmpty()) {
                    val visibleItems = (listStateProvider() as ReaderListState).layoutInfo().visibleItems
                    val visibleKeys = visibleItems.map { (it as ListItemInfo).key }
                    found = visibleKeys.any { it == key }
                }
                found
            }
            else -> {
                // Default branch for any other id: copies the source's items into a set, dropping
                // duplicates while keeping first-seen order.
                val snapshot = target as Ref.ObjectRef<Any?>
                val source = argument as () -> Any?
                val action = extra as (Any?) -> Any?
                val items = (source() as Iterable<*>).toSet()
                // The set is stored in the snapshot ref before action runs on each item, so the
                // ref already holds the full set while the items are processed.
                snapshot.element = items
                for (item in items) {
                    action(item)
                }
                Unit
            }
        }
    }
}
