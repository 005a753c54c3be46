// Stand-in for the library internals (Compose foundation's lazy grid, overscroll stretch and offset nodes, the runtime's snapshot observer, Navigation's navigator state) that ActionHandler's library cases call: only the members called.
package unnamed

import android.content.res.Resources
import android.os.Bundle
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavigatorState

/** A measured child. */
typealias LayoutItem = Placeable

/** The scope a measured child is placed in. */
typealias PlacementContext = Placeable.PlacementScope

/** Places [item] at [x], [y] (mirrored in a right-to-left layout). */
fun Placeable.PlacementScope.placeRelative(item: Placeable, x: Int, y: Int) = item.placeRelative(x, y)

/** Places [item] at [x], [y] as they are. */
fun Placeable.PlacementScope.place(item: Placeable, x: Int, y: Int, zIndex: Float) = item.place(x, y, zIndex)

/** Places [item] in its own layer at [x], [y] (mirrored in a right-to-left layout). */
fun Placeable.PlacementScope.placeRelativeAt(item: Placeable, x: Int, y: Int) = item.placeRelativeWithLayer(x, y)

/** Places [item] in its own layer at [x], [y] as they are. */
fun Placeable.PlacementScope.placeWithLayer(item: Placeable, x: Int, y: Int) = item.placeWithLayer(x, y)

/** Places [item] at the packed offset [packed] (x in the high 32 bits, y in the low 32 bits). */
fun Placeable.PlacementScope.placeAtOffset(item: Placeable, packed: Long) = item.place((packed shr 32).toInt(), packed.toInt())

/**
 * [dp] in whole pixels. Compose 1.8's placement scope is a Density; 1.7.5's is not, so the display's
 * density stands in for the layout's.
 */
fun Placeable.PlacementScope.roundToPx(dp: Dp): Int {
    val px = dp.value * Resources.getSystem().displayMetrics.density
    return if (px.isInfinite()) Constraints.Infinity else Math.round(px)
}

/** The offset modifier's node: its offset in dp and whether it follows the layout direction. */
interface OffsetNode {
    val x: Dp
    val y: Dp
    val rtlAware: Boolean
}

/** The offset modifier's element node: its offset in dp and whether it follows the layout direction. */
interface OffsetElementNode {
    val x: Dp
    val y: Dp
    val rtlAware: Boolean
}

/** The lambda-offset modifier's node: the block that gives the offset and whether it follows the layout direction. */
interface OffsetLambdaNode {
    val offset: (Any?) -> Any?
    val rtlAware: Boolean
}

/** What a layout places: its measured children. */
interface PlacementData {
    val items: List<Any?>
}

/** The lazy grid's span layout: how many slots a line has, an item's span, a line's items. */
interface SpanLayoutProvider {
    val slotsPerLine: Int
    fun spanOf(index: Int): Int
    fun lineInfo(line: Int?): LineInfo

    /** A line: its first item's index and each item's span. */
    class LineInfo(val firstIndex: Int, val spans: List<Span>)

    /** An item's span, packed. */
    class Span(val value: Long)
}

/** The lazy grid's line measurer: the span layout and the constraints of a child at a slot offset with a span. */
interface GridLineMeasurer {
    val spanProvider: SpanLayoutProvider
    fun childConstraints(offset: Int, span: Int): Constraints
}

/** The lazy grid's item measurer. */
interface GridItemMeasurer {
    val spacing: Int
    fun measure(index: Int, line: Int, span: Int, constraints: Constraints, spacing: Int): Any?
}

/** Constraints as the grid keeps them. */
fun PackedConstraints(constraints: Constraints): Constraints = constraints

/** The overscroll stretch: the overscroll whose offset stretches the layer. */
interface StretchState {
    val overscroll: Overscroll

    interface Overscroll {
        fun currentOffset(): Float
    }
}

/** The stretch's boost value. */
interface DrawTarget {
    val value: Any?
}

/** The stretch's scale: the stand-in does not stretch. */
object StretchMath {
    fun scaleXFor(layer: GraphicsLayerScope, boost: Float): Float = 1f
    fun scaleYFor(layer: GraphicsLayerScope, boost: Float): Float = 1f
}

/** A layer's pivot from its fractions. */
typealias OriginUtils = TransformOrigins

/** A scope that the snapshot observer invalidates. */
interface ObservedScope

/** A change seen for [scope], queued. */
class PendingChange(val scope: ObservedScope, val value: Any?)

/** The snapshot observer's scope map: queued changes, each value's scope (or [ScopeSet]) and the scopes to invalidate. */
interface ObservationTracker {
    val pendingChanges: MutableList<PendingChange>
    val scopesByValue: Map<Any?, Any?>
    val invalidated: MutableSet<ObservedScope>
}

/** A set of scopes as a hash set keeps them: the slots and their control bytes, eight to a Long. */
class ScopeSet(val elements: Array<Any?>, val metadata: LongArray)

/** A source observed while composed; the listener leaves it when the effect is disposed. */
interface ObservedSource {
    fun removeListener(listener: SourceListener)
}

/** A listener of an [ObservedSource]. */
interface SourceListener

/** A scheduler that runs the items it is given. */
interface ItemScheduler {
    fun schedule(item: ScheduledItem)
}

/** An item an [ItemScheduler] runs. */
interface ScheduledItem

/** Navigation options. */
typealias NavOptionsSpec = NavOptions

/** A navigator as its back-stack step calls it: navigate to a destination, and its state that makes entries. */
interface DestinationNavigator {
    fun navigate(destination: NavDestination, args: Bundle?, options: NavOptionsSpec?): NavDestination?
    fun navigatorState(): NavigatorState
}

/** A back-stack entry for [destination] with [args]. */
fun NavigatorState.createEntry(destination: NavDestination, args: Bundle?) = createBackStackEntry(destination, args)

/** [args] with this destination's default arguments added. */
@Suppress("RestrictedApi")
fun NavDestination.withDefaults(args: Bundle?): Bundle? = addInDefaultArgs(args)

/** Where a result goes. */
interface ResultSink

/** A sink that an outcome is delivered to. */
interface ResultChannel : ResultSink {
    fun deliver(outcome: Outcome)
}

/** An outcome delivered to a [ResultChannel]. */
interface Outcome

/** A task that can be cancelled. */
typealias TaskHandle = kotlinx.coroutines.Job

/** An event dispatch session: its dispatcher sends a value to a slot. */
interface EventSession {
    val dispatcher: Dispatcher

    interface Dispatcher {
        fun dispatch(value: EventValue, slot: EventSlot)
    }
}

/** A slot an event goes to. */
interface EventSlot

/** An event's value. */
interface EventValue
