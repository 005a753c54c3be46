/*
 * Packs many small callbacks into one function object. id picks the branch of invoke, and target
 * and argument are the two captured values that each branch casts to the types it needs. The
 * secondary constructors fix the id for two branches, or take the id last with the value and
 * function swapped into argument and target. Callers run an instance through the () -> Any?
 * interface and get Unit from side-effect branches or the computed value from the others. Three
 * branches synchronize on a lock held by the object they change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.support.v4.media.session.PlaybackStateCompat
import android.view.textclassifier.TextClassification
import androidx.compose.ui.text.LinkAnnotation
import com.parse.ParseException
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.ranges.IntRange
import kotlinx.serialization.descriptors.SerialDescriptor
import unnamed.SealedElementsBuilder as ResultCallback2
import kotlinx.serialization.json.internal.JsonException
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer
import fenbenor.me.services.GoogleBillingException
import unnamed.ContentStateHolder as ContentState
import androidx.compose.foundation.lazy.grid.LazyGridState as LazyItemState
import unnamed.GridItemContent as ItemContent
import unnamed.GridItemProvider as LazyItemProvider
import unnamed.ItemViewBinding as ItemBinding
import unnamed.AudioTimelineOwner as ChatFragment
import unnamed.SheetCollapseHost as ValueHolder
import unnamed.PendingCounterHolder as PaymentRepository2
import unnamed.ComposableSlot as ContentSlot
import unnamed.MagnifierSelectionState as PaymentFlow
import androidx.compose.ui.text.AnnotatedString as StyledText
import androidx.compose.foundation.text.Handle as SelectionHandle

class MultiTask(
    val id: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    /**
     * Fixes id 9, so invoke trims stack's entries at key; flag is not stored.
     */
    constructor(stack: EntryStack, key: BackStackEntry, flag: Boolean) : this(9, stack, key)

    /**
     * Fixes id 27, the link-click branch; scope is not stored.
     */
    internal constructor(scope: LinkScope, event: AnnotatedRange, handler: UriOpener) : this(27, event, handler)

    /**
     * Takes id last and swaps the order: function becomes target and value becomes argument.
     */
    constructor(value: Any?, function: Function1<*, *>, id: Int) : this(id, function, value)

    /**
     * Dispatches on id; every id outside 0 to 28 falls to the else branch.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                (target as (BillingPlan) -> Unit)(argument as BillingPlan)
                return Unit
            }
            1 -> {
                // Maps each alternative JSON name to the index of the element that declares it,
                // after JsonNamingChecks.check has run. For example, element 0 with names a and b
                // plus element 2 with c gives {a=0, b=0, c=2}; if element 2 also listed a, the
                // exception would name both elements. Elements without the annotation add nothing.
                val descriptor = target as SerialDescriptor
                val codec = argument as JsonCodec
                val alternativeNamesMap: MutableMap<String, Int> = LinkedHashMap()
                val configuration = codec.configuration
                JsonNamingChecks.check(codec, descriptor)
                for (i in 0 until descriptor.elementsCount) {
                    for (annotation in
                    descriptor.getElementAnnotations(i).filterIsInstance<AlternativeJsonNames>().singleOrNull()
                        ?.names.orEmpty()
                    ) {
                        val entityKind = when (descriptor.kind) {
                            EnumKind.INSTANCE -> "enum value"
                            else -> "property"
                        }
                        if (alternativeNamesMap.containsKey(annotation)) {
                            throw JsonException(
                                "The suggested name '$annotation' for $entityKind " +
                                        "${descriptor.getElementName(i)} is already one of the names for $entityKind " +
                                        "${descriptor.getElementName(alternativeNamesMap.getValue(annotation))} in $descriptor"
                            )
                        } else {
                            alternativeNamesMap[annotation] = i
                        }
                    }
                }
                // An empty result is returned as emptyMap() instead of the LinkedHashMap.
                return alternativeNamesMap
                    .ifEmpty { emptyMap<String, Int>() }
            }
            2 -> {
                // Creates the Context through the source's factory on every call and looks target
                // up in it.
                val source = target
                return ContextLookups.lookup(
                    ((argument as ContextSource).contextFactory as Function0<*>).invoke() as Context,
                    source
                )
            }
            3 -> {
                // Builds an item provider whose key map covers the state's current nearest range
                // of items.
                val task = target as ContentState
                val state = argument as LazyItemState
                val index = task.value as ItemContent
                val keyIndexMap = androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap(
                    state.scrollPosition.nearestRangeState.value as IntRange,
                    index
                )
                return LazyItemProvider(state, index, keyIndexMap)
            }
            4 -> {
                val flow = target as ItemSource
                val view = argument as ItemView
                return ItemBinding(flow, emptyMap(), view)
            }
            5 -> {
                // Stores the new fetch mode first, then asks the owner's audio timeline, if
                // present, to update.
                val timeline = target as AudioTimeline
                timeline.fetchMode = argument as FetchMode
                (timeline.owner as ChatFragment).audioTimeline?.update()
                return Unit
            }
            6 -> {
                val producer = target as SuspendOwner
                val status = argument as ActiveTracker
                // Blocked means state 7 together with error code 1231492, and only then is an
                // error message looked up. The tracker always receives the pair, for example
                // (false, null) for any other state or a null state.
                val playbackState = producer.connection()
                    .playbackState.currentValue() as PlaybackStateCompat?
                val isPlayBlocked = playbackState?.state == 7 &&
                        playbackState.errorCode == 1231492
                val error = when {
                    isPlayBlocked -> MediaErrors.find(producer.connection())?.message
                    else -> null
                }
                status.publish(PlaybackBlockState(isPlayBlocked, error))
                return Unit
            }
            7 -> {
                val producer = target as SuspendOwner
                val lastState = argument as PlaybackStateCompat?
                val hasNewState = producer.connection().playbackState
                    .currentValue() !== lastState
                return !hasNewState
            }
            8 -> {
                val callback = target as ValueHolder
                val scope = argument as CoroutineScope2
                // Launches the sheet task only when the sheet's confirm check accepts
                // PartiallyExpanded; the branch returns true either way.
                if (callback.draggableState.confirmValueChange.invoke(SheetExpansion.PartiallyExpanded) as Boolean) {
                    CoroutineBuilders.launch(
                        scope, null, null,
                        SuspendTask(callback, null, 7), 3
                    )
                }
                return true
            }
            9 -> {
                val subscriber = target as EntryStack
                val subscriptionId = argument as BackStackEntry
                // Under the stack's lock, the list is cut at the first entry equal to key. For
                // example, [A, B, C] with key B becomes [A]; if key is absent, every entry is
                // kept.
                synchronized(subscriber.lock) {
                    val entries = subscriber.entries
                    // Keep only the entries that come before the removed one
                    val retained = ArrayList<Any?>()
                    for (entry in entries.value as Iterable<*>) {
                        if ((entry as BackStackEntry?) == subscriptionId) break
                        retained.add(entry)
                    }
                    entries.updateState(null, retained)
                }
                return Unit
            }
            10 -> {
                // Runs the pending action only when the counter reads zero; otherwise nothing
                // happens.
                if (((target as PaymentRepository2).counter as AtomicCounter).get() == 0)
                    (argument as PendingAction).invoke()
                return Unit
            }
            11 -> {
                // Builds a descriptor named by target with no type parameters, filled in by the
                // entity serializer's builder.
                return DescriptorBuilders.build(
                    target as String,
                    PrimaryKind.INSTANCE,
                    arrayOf<SerialDescriptor>(),
                    ResultCallback2(argument as EntitySerializer, 16)
                )
            }
            12 -> {
                (target as (ParseException?) -> Unit)(argument as ParseException?)
                return Unit
            }
            13 -> {
                (target as ContentPickerLauncher).launch("image/*", null)
                (argument as () -> Unit).invoke()
                return Unit
            }
            14 -> {
                val completableResult = target as CompletableResult
                val name = argument as String
                // Fails the pending result with a billing exception naming the operation that was
                // cut off.
                completableResult.completeExceptionally(
                    GoogleBillingException(
                        "billing connection closed during $name"
                    )
                )
                return Unit
            }
            15 -> {
                val connector = target as BillingConnector
                val callback = argument as MultiTask
                // Removes the callback under the connector's lock, so the removal does not
                // interleave with other code that changes pendingCallbacks under the same lock.
                synchronized(connector.lock) {
                    connector.pendingCallbacks.remove(callback)
                }
                return Unit
            }
            16 -> {
                (target as ContentSlot).content = argument as (Any?, Any?) -> Unit
                return Unit
            }
            17 -> {
                val map = target as MapKey
                val consumer = argument as ElementSink
                // The keys for metadata word slot sit at slot * 8 plus the byte position, read
                // from the lowest byte up. A byte below 128 sends that key to the recorder. A
                // metadata array shorter than two words visits nothing.
                val keys = map.elements
                val values = map.metadata
                // last is the index of the final word read, so the array's final element is never
                // visited.
                val last = values.size - 2
                // Visit every occupied slot; each metadata word covers eight slots
                when {
                    last >= 0 -> {
                        var slot = 0
                        while (true) {
                            var value = values[slot]
                            if ((((value.inv() shl 7) and value and -9187201950435737472L) != -9187201950435737472L)) {
                                // shift is 8 for every word before last and 7 for the last one.
                                // With last = 2, slot 0 gives 8 - ((-2).inv() ushr 31) = 8 - (1
                                // ushr 31) = 8, and slot 2 gives 8 - ((0).inv() ushr 31) = 8 - 1 =
                                // 7.
                                val shift = 8 - ((slot - last).inv() ushr 31)
                                for (count in 0 until shift) {
                                    if ((value and 0xFFL) < 128L) {
                                        val key = keys[(slot shl 3) + count]
                                        (consumer as ElementRecorder).record(key)
                                    }
                                    value = value shr 8
                                }
                                // Only the last word has shift 7, so the loop ends after reading
                                // it.
                                if (shift != 8) break
                            }
                            if (slot == last) break
                            slot++
                        }
                    }
                }
                return Unit
            }
            18 -> {
                val matcher = target as Regex
                val input = argument as String
                // Returns the first match in the input, or null when there is none.
                return matcher.find(input)
            }
            19 -> {
                // Same as branch 11, but with SecondaryKind and the record serializer's builder.
                return DescriptorBuilders.build(
                    target as String,
                    SecondaryKind.INSTANCE,
                    arrayOf<SerialDescriptor>(),
                    ElementsBuilder(argument as RecordSerializer, 0)
                )
            }
            20 -> {
                return CatalogPagingSource(target as PageSource, argument as CatalogQuery)
            }
            21 -> {
                (target as DismissibleDialog).dismiss()
                (argument as () -> Unit).invoke()
                return Unit
            }
            22 -> {
                val tracker = target as ActionHandler
                val cm = argument as ConnectivityManager
                // Drops this tracker from the shared list under the shared lock. Removing the last
                // tracker unregisters the shared callback, clears the cached state and network,
                // and sets registered to false.
                synchronized(SharedNetworkCallback.lock) {
                    val trackers = SharedNetworkCallback.requests
                    trackers.remove(tracker)
                    if (trackers.isEmpty()) {
                        WorkLogger.get().debug(NetworkConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback")
                        cm.unregisterNetworkCallback(SharedNetworkCallback.callback)
                        SharedNetworkCallback.cachedState = null
                        SharedNetworkCallback.cachedNetwork = null
                        SharedNetworkCallback.registered = false
                    }
                }
                return Unit
            }
            23 -> {
                TextClassifierSupport.showClassification(target as Context, argument as TextClassification)
                return Unit
            }
            24 -> {
                // Packs an x,y pair into one Long, with x in the high 32 bits and y in the low 32
                // bits. It keeps the unspecified value when the position, non-empty text, handle,
                // layout holder, layout or source text is missing.
                val state = target as PaymentFlow
                val size = ((argument as ObservedState).value as PackedSize).bits
                val contentRect = state.currentPosition()
                // Packed "unspecified" offset
                var packed = 9205357640488583168L
                if (contentRect != null) {
                    val rect = contentRect.packed
                    val paymentSettings = state.currentText()
                    if (paymentSettings != null && paymentSettings.text.length != 0) {
                        val value = (state.handleState as StateCell).value as SelectionHandle?
                        val branch = if (value == null) -1 else SelectionHandleMappings.switchMap[value.ordinal]
                        if (branch != -1) {
                            val offset: Long
                            // Branches 1 and 2 take the high 32 bits of the selection range, and
                            // branch 3 takes the low 32 bits; any other branch value is an error.
                            if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    WhenErrors.noBranch()
                                    return null
                                }
                                offset = state.currentSelection().range and 0xFFFFFFFFL
                            } else {
                                offset = state.currentSelection().range shr 32
                            }
                            val selectionOffset = offset.toInt()
                            val holder = state.layoutHolder
                            if (holder != null) {
                                val layout = holder.layoutResult()
                                if (layout != null) {
                                    val currentHolder = state.layoutHolder
                                    if (currentHolder != null) {
                                        val text = currentHolder.textDelegate.source as StyledText?
                                        if (text != null) {
                                            val lineIndex = RangeClamps.clampIndex(
                                                state.offsetMapping.mapOffset(selectionOffset),
                                                0,
                                                text.text.length
                                            )
                                            // targetLine is the x coordinate of the converted
                                            // position, read as a Float from the high 32 bits. It
                                            // is clamped to the line's horizontal extent, and min
                                            // and max allow the two ends in either order.
                                            val targetLine = Float.fromBits((layout.convertPosition(rect) shr 32).toInt())
                                            val lastIndex = layout.paragraphs
                                            val lines = lastIndex.lines
                                            val line = lines.lineForOffset(lineIndex)
                                            val lineStart = lastIndex.lineLeft(line)
                                            val lineEnd = lastIndex.lineRight(line)
                                            val excerpt = RangeClamps.clampFloat(
                                                targetLine,
                                                Math.min(lineStart, lineEnd),
                                                Math.max(lineStart, lineEnd)
                                            )
                                            // The point is used only when size is zero or when
                                            // targetLine lies within half of size's high 32 bits,
                                            // read as an Int, of the clamped x. For example, a
                                            // value of 41 allows a gap of 20.
                                            if (PackedSize.isEqual(size, 0L) ||
                                                !(Math.abs(targetLine - excerpt) > (size shr 32).toInt() / 2)
                                            ) {
                                                val rect2 = lines.lineTop(line)
                                                // y is the vertical middle of the line: top 10 and
                                                // bottom 30 give 20.
                                                val l = ((lines.lineBottom(line) - rect2) / 2.0f) + rect2
                                                packed = (excerpt.toRawBits().toLong() shl 32) or
                                                        (l.toRawBits().toLong() and 0xFFFFFFFFL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return PackedFloats(packed)
            }
            25 -> {
                // Launches the callback task in the given scope with undispatched start.
                CoroutineBuilders.launch(
                    argument as CoroutineScope2, null,
                    StartMode.UNDISPATCHED,
                    SuspendCallbackTask(target as (Any?) -> Unit, null, 4), 1
                )
                return Unit
            }
            26 -> {
                val block = (target as (String) -> Unit)
                // An onClick in the options takes precedence; without options or an onClick, the
                // block is called with an empty string.
                val onClick = (argument as ActionOptions?)?.onClick
                if (onClick != null) onClick.invoke() else block("")
                return Unit
            }
            27 -> {
                val event = target as AnnotatedRange
                val handler = argument as UriOpener
                val annotation = event.item as LinkAnnotation
                // A URL link calls its own listener when it has one and otherwise opens the URL,
                // ignoring an IllegalArgumentException from the opener. A clickable link only
                // calls its listener, and other annotation kinds do nothing.
                if (annotation is LinkAnnotation.Url) {
                    val listener = annotation.linkInteractionListener
                    if (listener != null) {
                        listener.onClick(annotation)
                    } else {
                        try {
                            handler.openUri(annotation.url)
                        } catch (exception: IllegalArgumentException) {
                        }
                    }
                } else if (annotation is LinkAnnotation.Clickable) {
                    annotation.linkInteractionListener?.let { style ->
                        style.onClick(annotation)
                    }
                }
                return Unit
            }
            28 -> {
                val viewModel = target as UpgradeTariffTimer
                val key = argument as String
                // Looks up the timer for key in the store's current value.
                return (viewModel.timerStore.value as TariffTimerStore).timerFor(key)
            }
            else -> {
                val viewModel = target as UpgradeTariffTimer
                val token = argument
                // Clears the dialog token only when it is the very same object passed in, so an
                // older token cannot clear a newer one.
                if (viewModel.dialogToken === token) {
                    viewModel.dialogToken = null
                }
                return Unit
            }
        }
    }
}
