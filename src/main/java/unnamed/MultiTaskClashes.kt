@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavigatorState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * What MultiTask's ids 3, 4, 5, 8, 9, 10, 16, 24 and 25 name where the short name means another
 * thing in the tree (ContentState, LazyItemState, ItemContent, ItemBinding, ChatFragment, ValueHolder,
 * PaymentRepository2, ContentSlot, PaymentFlow, StyledText, SelectionHandle): MultiTask imports these
 * under those names. Id 3 is Compose's lazy grid item provider (as SwitchedAction's last case), id 24
 * the text field's magnifier position (Compose keeps its selection manager internal: a face nothing
 * implements); the others are another version's screens. Only id 1 is built by the tree.
 */

/** Id 3: the grid's nearest range, under the names id 3 reads it by. */
val LazyGridState.scrollPosition: GridNearestRange get() = position

val GridNearestRange.nearestRangeState: State<IntRange> get() = nearestRange

/** The grid's items as declared (Compose's interval content). */
internal typealias GridItemContent = androidx.compose.foundation.lazy.grid.LazyGridIntervalContent

/** Compose's item provider of the grid (ItemProvider), over the key index that id 3 builds. */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal fun GridItemProvider(state: LazyGridState, content: GridItemContent, keyIndexMap: Any): Any =
    ItemProvider(state, content, keyIndexMap as androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap)

/** Id 4: another version's item view and its binding to a notice channel (the built binding holds the three). */
interface ItemView

class ItemViewBinding(val source: Any?, val extras: Map<Any?, Any?>, val view: ItemView)

/** Id 5: the screen that owns another version's audio timeline, which it updates. */
interface AudioTimelineOwner {
    val audioTimeline: TimelineUpdater?
}

interface TimelineUpdater {
    fun update()
}

/** Id 8: another version's sheet, whose anchored state asks whether it may collapse. */
interface SheetCollapseHost {
    val draggableState: SheetAnchorsState
}

interface SheetAnchorsState {
    val confirmValueChange: (androidx.compose.material3.SheetValue) -> Boolean
}

/** Id 8's collapse coroutine (kind 7 of another version's merged suspend block); its body is not in the tree. */
@Suppress("UNUSED_PARAMETER")
class SuspendTask(private val host: Any?, completion: Continuation<*>?, private val kind: Int) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        throw NotImplementedError("lost: SuspendTask $kind")
}

/**
 * Id 9: the navigator state's lock and back stack as the pop trims them (Navigation keeps both
 * private): stand-ins, the state itself as the lock and a copy of its back stack, so the trim
 * changes nothing.
 */
val NavigatorState.lock: Any get() = this

val NavigatorState.entries: MutableStateFlow<Any?> get() = MutableStateFlow(backStack.value)

/** Id 10: another version's holder of the pending-work counter. */
interface PendingCounterHolder {
    val counter: Any?
}

/** Id 16: another version's composable slot, whose content is replaced. */
interface ComposableSlot {
    var content: (Any?, Any?) -> Unit
}

/** Id 24: the text field's selection state that the magnifier follows. */
interface MagnifierSelectionState {
    fun currentPosition(): Offset?

    fun currentText(): TextFieldValue?

    val handleState: Any?

    fun currentSelection(): SelectionRangeValue

    val layoutHolder: MagnifierTextHolder?

    val offsetMapping: OffsetMapping
}

/** A selection's range, packed (start in the upper 32 bits, end in the lower). */
interface SelectionRangeValue {
    val range: Long
}

/** The field's text layout holder: its layout and the text it lays out. */
interface MagnifierTextHolder {
    fun layoutResult(): MagnifierLayout?

    val textDelegate: MagnifierTextSource
}

interface MagnifierTextSource {
    val source: Any?
}

/** The layout: converts a decoration-box position to the inner text's, and the text's layout result. */
interface MagnifierLayout {
    fun convertPosition(position: Long): Long

    val paragraphs: TextLayoutResult
}

/** The handle kinds' positions in id 24's branch (Compose's Handle: cursor 1, selection start 2, selection end 3). */
object SelectionHandleMappings {
    @JvmField
    val switchMap: IntArray = IntArray(androidx.compose.foundation.text.Handle.values().size) { it + 1 }
}

object RangeClamps {
    fun clampIndex(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

fun OffsetMapping.mapOffset(offset: Int): Int = originalToTransformed(offset)

val PackedSize.bits: Long get() = packed

val TextLayoutResult.lines: MultiParagraph get() = multiParagraph

fun TextLayoutResult.lineLeft(line: Int): Float = getLineLeft(line)

fun TextLayoutResult.lineRight(line: Int): Float = getLineRight(line)

fun MultiParagraph.lineTop(line: Int): Float = getLineTop(line)

fun MultiParagraph.lineBottom(line: Int): Float = getLineBottom(line)

/** Two floats packed in a long (x upper, y lower) as an Offset (the unspecified pattern gives Offset.Unspecified). */
fun PackedFloats(packed: Long): Offset =
    Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

/** Id 25's block, started undispatched (kind 4 of another version's merged suspend block); its body is not in the tree. */
@Suppress("UNUSED_PARAMETER")
class SuspendCallbackTask(private val callback: (Any?) -> Unit, completion: Continuation<*>?, private val kind: Int) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        throw NotImplementedError("lost: SuspendCallbackTask $kind")
}
