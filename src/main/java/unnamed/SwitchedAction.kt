/*
 * Bundles many unrelated actions into one Function0 type: invoke switches on caseIndex and casts
 * receiver and argument to whatever that branch expects, so a mismatched pairing throws
 * ClassCastException at call time. Branches cover ad display, reference and state writes, Compose
 * outline, slot-table and lazy-grid helpers, switching episodes in a chat reader, first-poll
 * submission, fragment navigation, enum descriptor creation and JSON alternative-name mapping.
 * Most branches return Unit. The rest return a computed value such as a Boolean, a list prefix, a
 * trace, an id, a descriptor or a map. The object keeps no state beyond its three fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package unnamed

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.rewarded.RewardedAd
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonException
import fenbenor.me.MainActivity
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft

/**
 * A small action whose behaviour is selected by [caseIndex]; [receiver] and [argument]
 * are the two captured values the selected action works on.
 */
class SwitchedAction(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Function0<Any?> {

    /**
     * Fixes case 25 and keeps only the transition state and fragment; the stack entry and log
     * arguments are dropped.
     */
    constructor(entry: StackEntry?, state: TransitionState, logging: FragmentLog?, fragment: Fragment) :
        this(25, state, fragment)

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val controller = this.receiver as AdShowController
                val kind = this.argument as AdKind
                // When canShow rejects the kind, nothing is shown but Unit is still returned.
                if (controller.canShow(kind)) {
                    // Ordinal 0 shows the rewarded ad and 1 the interstitial, each on its loader's
                    // host activity; any other ordinal calls Branches.unreachable and returns
                    // null.
                    when (kind.ordinal) {
                        0 -> {
                            val loader = controller.rewardedLoader
                            AdLog.debug("Yandex.Rewarded", "before showing ads")
                            val ad: RewardedAd = loader.rewardedAd
                            ad.show(loader.host.activity)
                        }
                        1 -> {
                            val loader = controller.interstitialLoader
                            val ad: InterstitialAd = loader.interstitialAd
                            ad.show(loader.host.activity)
                        }
                        else -> {
                            Branches.unreachable()
                            return null
                        }
                    }
                }
                return Unit
            }
            1 -> {
                (this.receiver as Ref.ObjectRef<Any?>).element = (this.argument as Function0<*>).invoke()
                return Unit
            }
            2 -> {
                val store = this.receiver as UpdatableStore
                store.update(this.argument)
                return Unit
            }
            3 -> {
                val holder = this.receiver as CallbackHolder
                val function0 = this.argument as Function0<*>
                holder.callback = function0
                return Unit
            }
            4 -> {
                val node = this.receiver as OutlineNode
                val scope = this.argument as DrawingScope
                // The outline is rebuilt from the current draw size and layout direction on every
                // call.
                node.outline = node.shape.createOutline(scope.drawContext.size(), scope.layoutDirection, scope)
                return Unit
            }
            5 -> {
                val handle = this.receiver as ListenerHandle
                val listener = this.argument as RegistryListener
                val registry = handle.registry
                // Removal and the empty check run together under the registry lock.
                // onLastListenerRemoved fires only when this call actually removed the listener
                // and left the set empty, so removing an already-absent listener never fires it.
                synchronized(registry.lock) {
                    if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                        registry.onLastListenerRemoved()
                    }
                }
                return Unit
            }
            6 -> {
                val value = this.receiver as EditorValue
                val state = this.argument as MutableValue
                // The state is written only when the range or the marker differs, so an equal
                // value leaves the existing state object in place.
                if (!RangeComparison.equalRanges(value.range, (state.value as EditorValue).range) ||
                    value.marker != (state.value as EditorValue).marker
                ) {
                    state.value = value
                }
                return Unit
            }
            7 -> {
                val chain = this.receiver as StyleChain?
                var result = this.argument as StyleValue?
                if (chain != null) {
                    val transforms = chain.transforms
                    var current = chain.current
                    if (!transforms.isEmpty()) {
                        val scope = StyleScope(current)
                        val size = transforms.size
                        for (i in 0 until size) {
                            (transforms[i] as Function1<Any?, Any?>).invoke(scope)
                        }
                        current = scope.value
                    }
                    chain.current = current
                    if (current != null) {
                        result = current
                    }
                }
                return result
            }
            8 -> {
                val task = this.receiver as CancelWorkTask
                val uuid = this.argument as UUID
                // The cancellation work runs inside one database transaction, and scheduling
                // starts only after that call returns.
                task.database.runInTransaction(IndexedRunnable(21, task, uuid))
                SchedulerHelper.schedule(task.configuration, task.database, task.schedulers)
                return Unit
            }
            9 -> {
                val chat = this.receiver as EpisodeChatReader
                val trigger = this.argument as NextEpisodeTrigger?
                val adapter = chat.messagesAdapter
                val items = adapter.items
                // The current message list is emptied first. For a non-premium reader the
                // native-ad item is then added after the clear.
                if (items != null) {
                    items.clear()
                    adapter.notifyDataSetChanged()
                }
                chat.messagesAdapter.notifyDataSetChanged()
                if (!chat.subscription().isPremium()) {
                    val theme = chat.theme()
                    val settings = chat.readerSettings
                    val metrics = chat.displayMetrics.value as DisplayMetrics
                    val adMessage = NativeAdMessage(null, theme, settings, metrics)
                    chat.messagesAdapter.add(ChatMessageItem(adMessage, "0", MessageType.NATIVE_AD), false)
                }
                val episodes = chat.episodes
                // The index advances only while a next episode exists. Example: with 3 episodes
                // and index 2, 3 <= 2 fails and the index stays 2, so the last episode is loaded
                // again.
                if (episodes != null && chat.episodeIndex + 1 <= episodes.size - 1) {
                    chat.episodeIndex++
                }
                chat.progressTracker().setCurrentEpisode(chat.episodeIndex, chat.story.key())
                chat.resetMessages()
                // The message position restarts at 0, and that value is saved with the episode
                // index below.
                chat.messageIndex = 0
                chat.updateHeader()
                chat.setTyping(false)
                // Only listen_auto is reported as the listen auto button; null, listen and every
                // other trigger report next episode.
                val source = when (trigger) {
                    NextEpisodeTrigger.listen_auto -> "listen auto button"
                    else -> "next episode"
                }
                Analytics.track(EpisodeSwitchEvent(chat.story, source, null))
                chat.scheduleNext()
                // Playback starts for both listen triggers, and never for a null trigger.
                if (trigger == NextEpisodeTrigger.listen || trigger == NextEpisodeTrigger.listen_auto) {
                    chat.player?.play()
                }
                chat.refreshControls()
                chat.adsManager.value as AdsManager
                StoryProgress.saveProgress(chat.story.id(), chat.episodeIndex, chat.messageIndex, 0L, null, null, 48)
                val allEpisodes = chat.episodes
                // On the final episode, hasTail is set on the existing header object and the same
                // state cell is emitted again, because the value was changed in place.
                if (allEpisodes != null && chat.episodeIndex == allEpisodes.size - 1) {
                    val header = (chat.viewModel().headerState as StateCell).value as HeaderState
                    header.hasTail = true
                    chat.viewModel().emit(chat.viewModel().headerState)
                }
                return Unit
            }
            10 -> {
                val source = this.receiver as StateCell
                val list = this.argument as List<*>
                val current = (source.value as Number).toInt()
                val lastIndex = list.size - 1
                // True once the stored index reaches the last list position. An empty list gives
                // lastIndex -1 and always false. Example: size 4 with value 3 is true, with value
                // 2 false.
                return lastIndex >= 0 && current >= lastIndex
            }
            11 -> {
                val scroller = this.receiver as ListScroller
                val list2 = this.argument as List<*>
                val visibleItems = scroller.layoutInfo().visibleItems as Iterable<*>
                // True once the last list entry or the footer has become visible.
                return visibleItems.any { item ->
                    val visibleItem = item as MeasuredListItem
                    // A visible item matches when its index minus one equals the last list
                    // position. Example: a 5-item list matches visible index 5.
                    visibleItem.index - 1 == list2.size - 1 || visibleItem.key == "Footer"
                }
            }
            12 -> {
                val list3 = this.receiver as List<*>
                val pageState = this.argument as PageState
                // Keeps items up to and including the current page; take clamps, so index 2 on 10
                // items gives 3, and an index past the end gives the whole list.
                return list3.take(pageState.currentIndex() + 1)
            }
            13 -> {
                val lookup = this.receiver as CompositionLookup
                val target = this.argument
                val composition = lookup.composition
                val slotTable = composition.slotTable
                val reader = slotTable.openReader()
                var location: GroupLocation? = null
                // Finds the first group whose node or one of whose slots holds the target.
                try {
                    var group = 0
                    // Each group is checked first as a node, then slot by slot. The first hit
                    // stops the whole search and records the group, plus the slot offset when a
                    // slot matched.
                    search@ while (group < slotTable.groupsSize) {
                        if (reader.isNode(group)) {
                            val node = reader.node(group)
                            if (node === target || (node as? ValueHolder)?.value === target) {
                                location = GroupLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val dataStart = SlotMath.dataAnchor(group, groups)
                        val next = group + 1
                        // The slot count is the value stored for the next group at groups[next * 5
                        // + 4] minus this group's data anchor. The last group uses the reader's
                        // total slot size instead.
                        val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - dataStart
                        for (slot in 0 until slotCount) {
                            val value = reader.slot(group, slot)
                            if (value === target || (value as? ValueHolder)?.value === target) {
                                location = GroupLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    // Closing in finally releases the reader after a labelled break or an
                    // exception alike.
                    reader.close()
                }
                // A found location gives the composition's parent trace followed by the path to
                // that group. No match gives an empty trace, still tagged with whether the
                // composition is the root.
                val trace: List<Any?> = if (location != null) {
                    // A second reader is opened because the search reader is already closed.
                    val pathReader = slotTable.openReader()
                    val path = try {
                        GroupPathBuilder.build(pathReader, location.group, location.slot)
                    } finally {
                        pathReader.close()
                    }
                    (composition.parentTrace() as Iterable<Any?>).plus(path)
                } else {
                    emptyList()
                }
                return GroupTrace(trace, composition.isRoot)
            }
            14 -> {
                val model = this.receiver as StoryScreenModel
                val host = this.argument as ScreenHost
                // Returns the loaded story's id after passing it to StoryProgress.resolveStory
                // with a StoryAction. A missing result, data or id returns null and resolves
                // nothing.
                val result = model.storyResult.current() as LoadResult<*>?
                if (result != null) {
                    val story = LoadResults.dataOrNull(result) as Story?
                    if (story != null) {
                        val storyId = story.id()
                        if (storyId != null) {
                            StoryProgress.resolveStory(storyId, StoryAction(host, model, 3))
                            return storyId
                        }
                    }
                }
                return null
            }
            15 -> {
                val activity = this.receiver as Activity?
                ((this.argument as LazyRef<*>).value as ReaderController).close()
                if (activity != null) activity.onBackPressed()
                return Unit
            }
            16 -> {
                val mapper = this.receiver as PositionMapper
                val function0 = this.argument as Function0<*>
                // The coordinates are fetched only at invoke time, then mapped to root space and
                // rounded.
                val position = OffsetRounding.round(mapper.toRoot(function0.invoke() as NodeCoordinates))
                return RoundedOffset(position)
            }
            17 -> {
                val relay = this.receiver as EventRelay
                val event = this.argument as RelayEvent
                relay.handler.invoke(event)
                return Unit
            }
            18 -> {
                val stack = this.receiver as EntryStack
                val entry = this.argument as StackEntry
                stack.pop(entry, false)
                return Unit
            }
            19 -> {
                val function1 = this.receiver as Function1<Any?, Any?>
                // The argument must be a PickedItem; only its item reaches the callback.
                val picked = (this.argument as PickResult) as PickedItem
                function1.invoke(picked.item)
                return Unit
            }
            20 -> {
                val codec = this.receiver as EnumCodec
                val s = this.argument as String
                // The codec's existing descriptor is used when present. Otherwise a new one named
                // s is built with every enum constant's name in declaration order. The new
                // descriptor is returned without being assigned to the codec.
                var descriptor: ElementDescriptor? = codec.descriptor as EnumTypeDescriptor?
                if (descriptor == null) {
                    val values = codec.values as Array<Enum<*>>
                    val created = EnumTypeDescriptor(s, values.size)
                    for (value in values) {
                        created.addElement(value.name, false)
                    }
                    descriptor = created
                }
                return descriptor
            }
            21 -> {
                val dialog = this.receiver as FirstPollDialogFragment
                val session = this.argument as FirstPollSession
                val coordinator = dialog.viewModel.coordinator
                val ref = session.ref
                val scope = coordinator.scope as LaunchScope
                // A required poll submits only from an EDITING or UNKNOWN session for the same
                // reference, with a complete draft, when canSubmit allows it and this reference is
                // not already pending. An optional poll instead saves a snapshot of its stored
                // session when the draft is complete and the current user matches the reference's
                // user.
                if (ref.requiresCompletion) {
                    var current = (coordinator.sessionState as PollStateCell).value as FirstPollSession?
                    if (current != null) {
                        if (current.ref != ref ||
                            !setOf(FirstPollStatus.EDITING, FirstPollStatus.UNKNOWN).contains(current.status)
                        ) {
                            current = null
                        }
                        if (current != null && current.draft.isComplete() && coordinator.canSubmit(ref) &&
                            (coordinator.pendingRef as PollDraftRef?) != ref
                        ) {
                            var verify = false
                            // Verification is chosen only for an UNKNOWN session whose key passes
                            // needsVerification; every other case goes straight to SAVING.
                            if (current.status == FirstPollStatus.UNKNOWN &&
                                (coordinator.needsVerification as VerificationCheck).invoke(ref.verificationKey()) as Boolean
                            ) {
                                verify = true
                            }
                            // pendingRef is set before the update and launch, so a repeat invoke
                            // for the same reference fails the pending check and launches nothing.
                            coordinator.pendingRef = ref
                            coordinator.updateSession(
                                FirstPollSession.copyOf(
                                    current,
                                    null,
                                    null,
                                    if (verify) FirstPollStatus.VERIFYING else FirstPollStatus.SAVING,
                                    false,
                                    true,
                                    3,
                                ),
                            )
                            CoroutineLauncher.launch(scope, null, null, FlaggedSessionTask(verify, coordinator, ref, current, null, 3), 3)
                        }
                    }
                } else {
                    val existing = coordinator.findSession(ref)
                    if (existing != null) {
                        val draft = existing.draft
                        if (draft.isComplete() && (coordinator.currentUserId as UserIdProvider).invoke() == ref.userId) {
                            // The snapshot gets a new list built from the draft's answers, and the
                            // same snapshot is both stored in the session and handed to the save
                            // task.
                            val snapshot = FirstPollDraft.copyOf(draft, 0, 0, (draft.answers as Iterable<*>).toList(), 3)
                            coordinator.updateSession(
                                FirstPollSession.copyOf(existing, null, snapshot, FirstPollStatus.SAVING, false, false, 17),
                            )
                            CoroutineLauncher.launch(scope, null, null, PollDraftSaveTask(coordinator, ref, snapshot, null, 0), 3)
                        }
                    }
                }
                return Unit
            }
            22 -> {
                val objectRef = this.receiver as Ref.ObjectRef<Any?>
                val key = this.argument as StateKey
                // The read result is left in the shared reference for the caller.
                objectRef.element = StateReads.read(key, DefaultReadPolicy.INSTANCE)
                return Unit
            }
            23 -> {
                val router = this.receiver as ScreenRouter
                val destination = this.argument as ScreenDestination
                val fragmentManager: FragmentManager = (router.delegate as MainActivity).supportFragmentManager
                // A non-empty back stack is popped by its first entry's name with flag 1,
                // FragmentManager.POP_BACK_STACK_INCLUSIVE, so that entry and everything above it
                // go before navigating.
                if (fragmentManager.backStackEntryCount != 0) {
                    fragmentManager.popBackStackImmediate(
                        fragmentManager.getBackStackEntryAt(0).name,
                        1,
                    )
                }
                router.navigateTo(destination, false, null, null)
                return Unit
            }
            24 -> {
                val router2 = this.receiver as ScreenRouter
                val fragment = this.argument as ContainerFragment
                // Reordering is allowed. The fragment is added to its container and recorded on
                // the back stack under its class tag, and executePendingTransactions runs the
                // commit now rather than later.
                val transaction: FragmentTransaction = (router2.delegate as MainActivity).supportFragmentManager
                    .beginTransaction().setReorderingAllowed(true)
                transaction.addToBackStack(fragment.classTag)
                transaction.add(fragment.container, fragment).commit()
                (router2.delegate as MainActivity).supportFragmentManager.executePendingTransactions()
                return Unit
            }
            25 -> {
                val state = this.receiver as TransitionState
                val fragment2 = this.argument as Fragment
                // Every entry currently in the transition flow is marked complete, with a verbose
                // log line per entry when that level is on.
                for (entry in state.transitions.entryFlow.value as Iterable<*>) {
                    if (FragmentLog.isVerbose()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " + fragment2 + " viewmodel being cleared",
                        )
                    }
                    state.markComplete(entry as StackEntry)
                }
                return Unit
            }
            26 -> {
                (this.receiver as MutableValue).value = this.argument as DialogContent
                return Unit
            }
            27 -> {
                val descriptor = this.receiver as SerialDescriptor
                val json = this.argument as JsonFormat
                // Insertion order is kept, so aliases map to element indices in element order.
                val map = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                JsonNamesValidator.validate(json, descriptor)
                val count = descriptor.elementsCount
                // Maps every alternative name to its element index, rejecting duplicates.
                for (index in 0 until count) {
                    val matches = ArrayList<Any?>()
                    for (annotation in descriptor.getElementAnnotations(index)) {
                        if (annotation is AlternativeNames) {
                            matches.add(annotation)
                        }
                    }
                    // Only the first AlternativeNames annotation on each element is used. Example:
                    // elements 0 and 2 both listing alias x throw a JsonException naming both
                    // elements.
                    val names = matches.firstOrNull() as AlternativeNames?
                    if (names != null) {
                        val aliases: Array<out String>? = names.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                val kindName = if (descriptor.kind == KindConstants.enumKind) "enum value" else "property"
                                if (map.containsKey(alias)) {
                                    val message = "The suggested name '" + alias + "' for " + kindName + " " + descriptor.f(index) +
                                        " is already one of the names for " + kindName + " " +
                                        descriptor.f(map.getValue(alias)) + " in " + descriptor
                                    throw JsonException(message)
                                }
                                map[alias] = index
                            }
                        }
                    }
                }
                // An empty result returns emptyMap instead of the mutable map.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            28 -> {
                val key = this.receiver
                // The context is fetched from the provider on every call, then the key is resolved
                // against it.
                return ResourceResolver.resolve((this.argument as ContextSource).provider.invoke() as Context, key)
            }
            else -> {
                // Every caseIndex outside 0 to 28, negatives included, lands here. It builds a
                // grid item provider from the current content and a key index map over the list
                // state's nearest range.
                val contentState = this.receiver as ContentStateHolder
                val listState = this.argument as ListStateHolder
                val content = contentState.value as androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
                val range = listState.position.nearestRange.value as IntRange
                val keyIndexMap = androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap(range, content)
                return ItemProvider(listState, content, keyIndexMap)
            }
        }
    }
}
