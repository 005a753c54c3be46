/*
 * Holds up to three captured values and a case number, and when invoked runs one of thirty
 * branches picked by caseIndex, casting the captured fields back to the types that branch expects.
 * The constructors differ only in argument order and in whether the case is fixed (11 and 14) or
 * passed in. invoke reads nothing but these four fields, so the case number and the values stored
 * must match that branch's casts, or a ClassCastException is thrown. Branches range from Compose
 * state updates and coroutine launches to scheduling background work and writing worker progress
 * inside a database transaction. Most return Unit, while a few return a computed value such as a
 * Rect, a Dp, a provider or a Boolean.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import unnamed.SlotComposer.ScopeOwner
import unnamed.SwitchDispatchFunctionFaces.CoverViewModel
import unnamed.SwitchDispatchFunctionFaces.CoverViewModelStateData
import unnamed.SwitchDispatchFunctionFaces.FlowHolder
import unnamed.SwitchDispatchFunctionFaces.LoadState
import unnamed.SwitchDispatchFunctionFaces.PremiumStatusManager
import unnamed.SwitchDispatchFunctionFaces.StoryCoverAdapter
import unnamed.TimelineSegment as Segment
import androidx.compose.material3.SheetState as SheetController
import androidx.compose.material3.SheetValue as SheetPosition
import androidx.work.impl.WorkDatabase
import com.parse.ParseUser
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import fenbenor.me.MainActivity
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment
import fenbenor.me.services.UserProgressBackground

class SwitchDispatchFunction : Function0<Any?> {
    /**
     * Values 0 to 28 select a numbered branch in invoke; any other value falls through to the
     * progress-writing branch at the end.
     */
    @JvmField val caseIndex: Int
    /**
     * The meaning of firstArg, secondArg and target depends entirely on caseIndex; each branch
     * casts them itself, so they carry no fixed type.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val target: Any?

    constructor(first: AnimatedFloat, second: AnimatedFloat, state: MutableStateValue<*>) {
        // Pins case 11: the two animated values land in firstArg and secondArg and the state in
        // target, which is exactly how that branch casts them.
        caseIndex = 11
        firstArg = first
        secondArg = second
        target = state
    }

    /**
     * The other four-argument constructor takes a MutableStateValue in second place, so a call
     * whose second argument has that static type binds there and stores that argument as target,
     * not the first one.
     */
    constructor(target: Any?, firstArg: Any?, secondArg: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Here the second argument becomes target, unlike the general constructor where target comes
     * first; the case branches rely on this placement.
     */
    constructor(firstArg: Any?, target: MutableStateValue<*>, secondArg: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.target = target
        this.secondArg = secondArg
    }

    /**
     * Pins case 14; the hook argument is accepted but not stored, so that branch never sees it.
     */
    constructor(composer: SlotComposer, scope: ScopeOwner, providers: ProviderMap, hook: CompositionHook) {
        caseIndex = 14
        target = composer
        firstArg = scope
        secondArg = providers
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Both paths dismiss the dialog and mark it shown, so it is not offered again
                // either way; confirm runs only when the state holds true, and it runs before the
                // dismiss.
                val confirmed = target as MutableStateValue<*>
                val preferences = firstArg as AppPreferences
                val dialog = secondArg as DiDialogFragment
                if (confirmed.value as Boolean) {
                    preferences.confirm()
                    dialog.dismiss()
                    preferences.markShown(true)
                } else {
                    dialog.dismiss()
                    preferences.markShown(true)
                }
                Unit
            }
            1 -> {
                val onResult = firstArg as Function1<Any?, Any?>
                val selected = target as MutableStateValue<*>
                val loadState = secondArg as MutableStateValue<Any?>
                // The callback receives the selected value before loadState becomes Loaded, so
                // code in the callback that reads loadState still sees the earlier state.
                onResult.invoke(selected.value)
                loadState.value = LoadState.Loaded
                Unit
            }
            2 -> {
                val callback2 = target as Callback2
                val queue = firstArg as ConcurrentCallbackQueue
                val dispatchRef = secondArg as Ref.IntRef
                // The callback runs before the counter changes, so the count still includes this
                // task while it runs.
                callback2.run()
                val counter: AtomicInteger = queue.state
                val expected = dispatchRef.element
                var current: Int
                // Bits 27..30 hold the dispatch id; the count is lowered only while it still matches.
                do {
                    // The loop repeats until compareAndSet succeeds; when the id does not match,
                    // it writes back the same value, leaving the counter as it was. Example: with
                    // expected 2 and a counter holding id 2 and count 5, the count becomes 4.
                    current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
                Unit
            }
            3 -> {
                val node = target as ViewRequesterNode
                // The result stays null when no child rect is found, so callers get null rather
                // than a translated rect.
                val rect = ViewRequesterNode.findChildRect(node, firstArg as LayoutAnchor, secondArg as LookupContainer)
                var result: Any? = null
                if (rect != null) {
                    val responder = node.responder
                    // A viewport size equal to -1 is treated as not yet placed, which is reported
                    // as an illegal state before any offset is computed.
                    if (PackedSize.equal(responder.viewportSize, -1L)) {
                        Checks.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both packed sign bits negates the offset.
                    result = rect.translate(responder.relocationOffset(rect, responder.containerSize(), 0L) xor -0x7fffffff80000000L)
                }
                result
            }
            4 -> {
                val viewModel = target as PlaybackViewModel2
                val info = firstArg as AllEpisodeInfo
                val trailerMode = secondArg as TrailerMode
                // Plays using the story and episode ids from the info, in the given trailer mode.
                viewModel.startPlayback(info.storyId, info.episodeId, trailerMode)
                Unit
            }
            5 -> {
                val listState = target as ReaderListState
                val density = firstArg as ScreenDensity
                val currentLine = secondArg as IndexState
                // Half the size of the last visible item, or 0 when nothing is visible.
                val halfItem = if (listState.layoutInfo().visibleItems.isEmpty()) 0 else (listState.layoutInfo().visibleItems.last() as MeasuredListItem).size / 2
                // Takes the low 32 bits of the packed viewport size, halves it, and subtracts
                // halfItem. Example: 1000 and a last item of 200 give 500 - 100 = 400 px.
                val centered = (listState.layoutInfo().viewportSize() and 0xffffffffL).toInt() / 2 - halfItem
                // A last item larger than the viewport makes centered negative; it is clamped to
                // 0.
                val pixelOffset = if (centered > 0) centered else 0
                val height = density.toDp(pixelOffset)
                // Logs diagnostics when the offset or the converted height is negative; the height
                // is still returned.
                if (pixelOffset < 0 || DpValue.compare(height, 0.0f) < 0) {
                    AppLogger.warn("ProseReader", LogText.withInt(pixelOffset, "pixelOffset == ", " px"))
                    AppLogger.warn("ProseReader", LogText.join("height == ", DpValue.format(height), " px"))
                    AppLogger.warn("ProseReader", LogText.withPrefix(currentLine.currentIndex(), "currentLine index == "))
                }
                DpValue(height)
            }
            6 -> {
                val scope = target as TaskScope
                val listState = firstArg as ReaderListState
                val items = secondArg as List<*>
                // Launches the scroll block for these items on the given scope and returns at
                // once, without waiting for it.
                Coroutines.launch(scope, null, null, SuspendDispatchBlock(listState, items, null, 25), 3)
                Unit
            }
            7 -> {
                val scope = firstArg as TaskScope
                val state = target as MutableStateValue<*>
                val stateTarget = secondArg as StateTarget
                // Runs the state update on the given scope; invoke returns before the block
                // completes.
                Coroutines.launch(scope, null, null, StateSuspendBlock(state, stateTarget, null, 0), 3)
                Unit
            }
            8 -> {
                val flowHolder = target as FlowHolder
                val first = firstArg as IndexState
                val second = secondArg as IndexState
                // All three values are read at invocation time, so the triple is a snapshot and
                // does not track later changes.
                val value = flowHolder.currentValue()
                val firstIndex = first.currentIndex()
                val secondIndex = second.currentIndex()
                ValueTriple(value, firstIndex, secondIndex)
            }
            9 -> {
                val node = target as ContentViewNode
                val delta = firstArg as OffsetHolder
                val animation = secondArg as ScrollAnimationState
                // Pending bring-into-view requests are resumed from the end of the list, newest
                // first.
                val requests = node.requests
                while (true) {
                    val pending = requests.items as ObjectRingList
                    var size = pending.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        LogHolder.instance.reportError("MutableVector is empty.")
                        return null
                    }
                    size--
                    val bounds = (pending.content[size] as Observer2).currentBounds.invoke() as RectWrapper?
                    if (bounds != null && !ContentViewNode.isMaxVisible(node, bounds, 0L, 0L, 3)) {
                        break
                    }
                    val queue = requests.items as ObjectRingList
                    // Removing the request before resuming it keeps the next loop pass from seeing
                    // it again.
                    val continuation = (queue.removeAt(queue.size - 1) as Observer2).continuation
                    continuation.resumeWith(Result.success(Unit))
                }
                // Focus tracking stops once the focused child's bounds are fully visible, so later
                // frames no longer scroll toward it.
                if (node.trackingFocusedChild) {
                    val focused = node.focusedChildBounds.invoke() as RectWrapper?
                    if (focused != null && ContentViewNode.isMaxVisible(node, focused, 0L, 0L, 3)) {
                        node.trackingFocusedChild = false
                    }
                }
                // The delta is computed only after satisfied requests are removed, so it aims at
                // what remains.
                delta.value = node.computeScrollDelta(animation, 0L)
                Unit
            }
            10 -> {
                val value = target
                val delegate = firstArg as PropertyDelegate
                var source = delegate.source
                val property = secondArg as PropertyRef
                // When the delegate has no source yet (the unset marker) and a value exists, a
                // source is built from the value's runtime class and the value itself; otherwise
                // the delegate's own source is used.
                if (value != null && source === DelegateDefaults.unset) {
                    val type = TypeLookup.classOf(value)
                    source = InstanceSource(type, value)
                }
                // Returns whatever the factory builds for that source and the property name.
                delegate.factory.invoke(source, property.name)
            }
            11 -> {
                val offsetX = firstArg as AnimatedFloat
                val offsetY = secondArg as AnimatedFloat
                val state = target as MutableStateValue<Any?>
                // Both offsets return to zero and the state is cleared together, resetting the
                // gesture in one call.
                offsetX.update(0.0f)
                offsetY.update(0.0f)
                state.value = null
                Unit
            }
            12 -> {
                val function2 = firstArg as Function2<String, String, Any?>
                val mutableState = target as MutableStateValue<*>
                val mutableState2 = secondArg as MutableStateValue<*>
                val s2 = mutableState.value as String?
                val s3 = s2 ?: ""
                val s4 = mutableState2.value as String?
                function2.invoke(s3, s4 ?: "")
                Unit
            }
            13 -> {
                val model = target as ContentScreenModel
                val item = firstArg as ContentItem
                val id = secondArg as String
                // Opens the id only when the model is active and the repository reports no status
                // for the item.
                if (model.isActive()) {
                    if ((model.repository.value as ContentRepository).statusOf(item) == ContentStatus.NONE) {
                        model.open(id)
                    }
                }
                Unit
            }
            14 -> {
                val composer = target as SlotComposer
                val scope = firstArg as ScopeOwner
                val providers = secondArg as ProviderMap
                // Each piece of composer state changed below is saved first and restored in a
                // finally block, so the composer is left as it was even if recompose throws.
                val compositionState = composer.compositionState
                val previousScope = compositionState.currentScope
                try {
                    compositionState.currentScope = scope
                    val savedProviders = composer.providers
                    val savedGroupCounts = composer.groupCounts
                    val savedInserts = composer.pendingInserts
                    // groupCounts and pendingInserts are cleared so the nested recompose starts
                    // without the outer pass's pending data.
                    composer.groupCounts = null
                    composer.pendingInserts = null
                    try {
                        composer.providers = providers
                        val wasEnabled = compositionState.enabled
                        try {
                            // Recomposition runs with the flag off; its previous value is restored
                            // afterwards.
                            compositionState.enabled = false
                            composer.recompose(null, null)
                        } finally {
                            compositionState.enabled = wasEnabled
                        }
                    } finally {
                        composer.providers = savedProviders
                        composer.groupCounts = savedGroupCounts
                        composer.pendingInserts = savedInserts
                    }
                } finally {
                    // The previous scope is restored last, after providers and the saved
                    // collections.
                    compositionState.currentScope = previousScope
                }
                Unit
            }
            15 -> {
                val booleanRef = target as Ref.BooleanRef
                val connectivityManager = firstArg as ConnectivityManager
                val callback = secondArg as ConstraintNetworkCallback
                // The callback is unregistered only when the flag shows it was registered.
                if (booleanRef.element) {
                    LoggerHub.get().debug(NetworkConstraintLog.TAG, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                Unit
            }
            16 -> {
                val content = (target as DerivedValue<*>).value as ReaderIntervalContent
                val listState = firstArg as ReaderListState
                val itemScope = secondArg as ReaderItemScope
                // Reads the nearest range at invocation time; the provider is built for that range
                // and the current content.
                val range = listState.scrollPosition.nearestRange.value as IntRange
                val keyIndexMap = NearestRangeKeyIndexMap(range, content)
                ReaderItemProvider(listState, content, itemScope, keyIndexMap)
            }
            17 -> {
                val mainActivity = target as MainActivity
                val messages = firstArg as List<*>
                val state = secondArg as OnboardingState
                // Each message map is converted and stored on the activity with the state, so case
                // 18 can tell whether these messages belong to its state.
                mainActivity.lastStoryMessages = messages.map { MapLookup.fromMap(it as Map<String, Any?>) }
                mainActivity.lastStoryState = state
                Unit
            }
            18 -> {
                val parseUser = target as ParseUser
                val state = firstArg as OnboardingState
                val mainActivity = secondArg as MainActivity
                // Does nothing when the user's objectId differs from the state's userId.
                if (parseUser.objectId != state.userId) {
                    return Unit
                }
                // Saved messages are sent only if the activity's stored state equals this one;
                // otherwise an empty list is sent.
                val messages = if (mainActivity.lastStoryState == state) {
                    mainActivity.lastStoryMessages.toList()
                } else {
                    emptyList()
                }
                val preferences = mainActivity.preferences()
                // Unsaved progress is written to preferences under the preferences lock before the
                // background work is scheduled.
                if (parseUser.isDirty("progress")) {
                    val progress = parseUser.getJSONObject("progress")
                    if (progress != null) {
                        val objectId = parseUser.objectId
                        synchronized(preferences) {
                            val editor = preferences.prefs.edit()
                            editor.putString("unsavedProgress", progress.toString())
                                .putString("unsavedProgressUserId", objectId)
                            editor.apply()
                        }
                    }
                }
                val userId = parseUser.objectId
                val messagesJson = JsonEncoder.encode(messages).toString()
                // The worker receives the messages as JSON and the userId as its input data.
                val pairs = arrayOf("lastStoryMsgs" to messagesJson, "userId" to userId)
                val dataBuilder = WorkDataBuilder(0)
                for (pair in pairs) {
                    dataBuilder.put(pair.first, pair.second)
                }
                val inputData = dataBuilder.build()
                val contentTriggers = LinkedHashSet<Any>()
                val networkRequest = NetworkRequestHolder(null)
                // The only requirement is a connected network; the remaining flags are off and the
                // time values are -1.
                val constraints = WorkConstraints(networkRequest, NetworkRequirement.CONNECTED, false, false, false, false, -1L, -1L, contentTriggers.toSet())
                val requestBuilder: TaskRequestBuilder = OneTimeTaskBuilder(UserProgressBackground::class.java)
                (requestBuilder.workSpec as WorkSpecEntry).constraints = constraints
                val request = (requestBuilder.setInputData(inputData) as OneTimeTaskBuilder).build() as OneTimeTask
                // Enqueues a one-time UserProgressBackground run.
                TaskScheduler.getInstance(mainActivity).enqueue(request)
                Unit
            }
            19 -> {
                val sheet = target as SheetController
                val scope = firstArg as TaskScope
                val sheetToExpand = secondArg as SheetController
                // Expansion is launched only if the sheet's confirm callback accepts the Expanded
                // position; the branch returns true either way.
                if (sheet.dragState.confirmValueChange.invoke(SheetPosition.Expanded) as Boolean) {
                    Coroutines.launch(scope, null, null, SheetSuspendBlock(sheetToExpand, null, 6), 3)
                }
                true
            }
            20 -> {
                val storyCoverAdapter = target as StoryCoverAdapter
                val coverViewModelStateData = firstArg as CoverViewModelStateData
                val trailerMode = secondArg as TrailerMode
                val lockState = coverViewModelStateData.lockState
                // A user without a subscription on a locked cover (lockState not 0) is sent to the
                // subscription screen instead of starting playback.
                if (!storyCoverAdapter.isSubscribed && lockState != 0) {
                    storyCoverAdapter.navigator.open(null, Screens.subscription, NavCallback(12))
                } else {
                    // The label tells a usual trailer-mode listen apart from an automatic one.
                    val s = if (trailerMode == TrailerMode.usual) "listen button" else "listen auto button"
                    val multiTypeHolder = storyCoverAdapter.host
                    val coverViewModel = multiTypeHolder.viewModel as CoverViewModel
                    val activity = multiTypeHolder.activity as Activity
                    coverViewModel.handle(ListenRequest(activity, null, s, trailerMode))
                }
                Unit
            }
            21 -> {
                val item = target as TimelineItem?
                val buffer = firstArg as TimelineBuffer
                val source = secondArg as SegmentSource
                if (item != null) {
                    // Moves the buffer so its position is on the item. Example: position 3 with
                    // the item at index 7 moves by 4.
                    buffer.moveBy(buffer.indexOf(item) - buffer.position)
                }
                // Segments are built from the current position, so the move above decides where
                // they begin.
                val segments = SegmentBuilder.build(buffer, null, buffer.position, null)
                val last = segments.lastOrNull()
                val index = last?.index
                var pending = source.segmentsFor(index)
                // When both a last index and pending segments exist, the first pending segment is
                // moved to the end, keeping its start, with no second value and that index.
                if (index != null && pending.isNotEmpty()) {
                    val first = pending.first()
                    val rest = pending.drop(1)
                    pending = rest + listOf(Segment(first.start, null, index))
                }
                // Pending segments come before the built ones in the result.
                SegmentList(pending + segments, source.hasMore())
            }
            22 -> {
                val personalAccountFragment = firstArg as PersonalAccountFragment
                val toggle = target as MutableStateValue<*>
                val status = secondArg as MutableStateValue<*>
                // The status is read after the toggle is handled, so the event reports the state
                // the view model left.
                personalAccountFragment.viewModel().onStatusToggled(toggle)
                val enabled = status.value is StatusEnabled
                val event: AnalyticsEvent = StatusChangedEvent(true, null, null, null, 116, 28)
                event.params.put("status", enabled)
                AnalyticsTracker.track(event)
                Unit
            }
            23 -> {
                val premiumStatusManager = target as PremiumStatusManager
                val longRef = firstArg as Ref.LongRef
                val playableModel = secondArg as PlayableModel
                // The version bump, user update and offset check all happen under the manager's
                // lock, so readers see them together.
                synchronized(premiumStatusManager.lock) {
                    premiumStatusManager.version += 1L
                    // The caller's ref receives the new version number.
                    longRef.element = premiumStatusManager.version
                    premiumStatusManager.applyUser(playableModel.user)
                    val createdAt: Date? = playableModel.user.createdAt
                    // 86400000 ms is one day.
                    val matchesOffset = if (createdAt != null) {
                        createdAt.time % 86400000L == premiumStatusManager.preferences.prefs.getLong("userProgressOffset", 0L)
                    } else {
                        false
                    }
                    // The second flag counts only when the offset already matches.
                    val offsetApplied = matchesOffset && premiumStatusManager.preferences.prefs.getBoolean("userProgressOffset2", false)
                    premiumStatusManager.offsetState = ProgressOffsetState(matchesOffset, offsetApplied)
                    premiumStatusManager.notifyChanged()
                }
                Unit
            }
            24 -> {
                val selection = target as SelectionSet
                val listStateProvider = firstArg as Function0<*>
                val key = secondArg as String
                // An empty selection returns false without asking for the list state.
                if (!selection.isEmpty()) {
                    val visibleKeys = (listStateProvider.invoke() as ReaderListState).layoutInfo().visibleItems
                        .map { (it as MeasuredListItem).key }
                    // True only if the key is among the keys of the currently visible items.
                    return visibleKeys.any { it == key }
                }
                false
            }
            25 -> {
                val itemsRef = target as Ref.ObjectRef<Any?>
                val source = firstArg as Function0<*>
                val action = secondArg as Function1<Any?, *>
                // Converting to a set drops duplicates, so each distinct item gets the action
                // once.
                val snapshot = (source.invoke() as Iterable<*>).toSet()
                // The snapshot is stored before any action runs, so actions see the new set.
                itemsRef.element = snapshot
                for (item in snapshot) {
                    action.invoke(item)
                }
                Unit
            }
            26 -> {
                val current = target as Function0<*>
                val expectedRef = firstArg as Ref.ObjectRef<*>
                val action = secondArg as Function0<*>
                // The action runs only when the current value equals the expected one by equals;
                // otherwise nothing happens.
                if (current.invoke() == expectedRef.element) {
                    action.invoke()
                }
                Unit
            }
            27 -> {
                val userProgressBackground = target as UserProgressBackground
                val newMessages = firstArg as List<*>
                val pendingMessages = secondArg as List<*>
                val context: Context = userProgressBackground.context
                // Pending messages come first, followed by the new ones.
                val messagesJson = JsonEncoder.encode(pendingMessages + newMessages).toString()
                NotificationHelper.saveExtras(context, ValueMaps.of("extraNotificationMessages" to messagesJson))
                Unit
            }
            28 -> {
                val action = target as PendingAction?
                val scope = firstArg as TaskScope
                val handler = secondArg as ActionHandler
                // A null action launches nothing.
                if (action != null) {
                    Coroutines.launch(scope, null, null, ActionSuspendBlock(action, handler, null, 17), 3)
                }
                Unit
            }
            else -> {
                val updater = target as ProgressUpdater
                val key = firstArg as UUID
                val progressData = secondArg as WorkData
                val string = key.toString()
                val tag = ProgressUpdater.TAG
                LoggerHub.get().debug(tag, "Updating progress for $key ($progressData)")
                val database: WorkDatabase = updater.workDatabase
                // The lookup and the write happen in one transaction.
                database.beginTransaction()
                try {
                    // A missing work spec throws, which the catch below logs and rethrows.
                    val workSpec = database.workSpecDao().getWorkSpec(string)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is stored only while the work is running; any other state only logs
                    // a warning, and the transaction is still marked successful.
                    if (workSpec.state == WorkState.RUNNING) {
                        val progress = ProgressEntry(string, progressData)
                        val progressDao = database.workProgressDao()
                        DatabaseCalls.execute(progressDao.database, false, true, DispatchLambda(25, progressDao, progress))
                    } else {
                        LoggerHub.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec ($string) is not in a RUNNING state.")
                    }
                    database.setTransactionSuccessful()
                } catch (t: Throwable) {
                    LoggerHub.get().error(tag, "Error updating Worker progress", t)
                    // Errors are logged and then rethrown, so the caller sees the failure;
                    // endTransaction still runs.
                    throw t
                } finally {
                    database.endTransaction()
                }
                // This branch always returns null when it completes.
                null
            }
        }
    }
}
