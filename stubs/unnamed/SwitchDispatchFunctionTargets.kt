// Stand-in for the library internals (Compose's bring-into-view and content-in-view nodes, its composer, the lazy list's item provider, WorkManager's progress updater and constraint log tag, a DI property delegate, a timeline's segments) that SwitchDispatchFunction's library cases call: only the members called; nothing implements the nodes, so those cases never run.
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkProgressDao
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass

/** Case 3: a bring-into-view requester's node and its responder. */
interface ViewRequesterNode {
    val responder: Responder

    interface Responder {
        val viewportSize: Long
        fun containerSize(): Long
        fun relocationOffset(rect: RectWrapper, containerSize: Long, offset: Long): Long
    }

    companion object {
        /** The child's rectangle in the node's coordinates; none is known here. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun findChildRect(node: ViewRequesterNode, anchor: LayoutAnchor, container: LookupContainer): RectWrapper? = null
    }
}

/** Case 3: where the child's rectangle is looked up. */
interface LookupContainer

/** A rectangle moved by a packed offset (x in the high, y in the low 32 bits). */
fun Rect.translate(packed: Long): Rect =
    translate(Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt())))

/** Cases 5 and 8: a position in a list. */
interface IndexState {
    fun currentIndex(): Int
}

/** Case 9: the content-in-view node of a scrollable: its pending bring-into-view requests and focused child. */
interface ContentViewNode {
    val requests: Requests
    var trackingFocusedChild: Boolean
    val focusedChildBounds: () -> Any?

    fun computeScrollDelta(animation: ScrollAnimationState, offset: Long): Any?

    interface Requests {
        val items: Any?
    }

    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun isMaxVisible(node: ContentViewNode, bounds: RectWrapper, offset: Long, size: Long, mask: Int): Boolean = false
    }
}

/** Compose's growable vector as case 9 reads it: its size, slots and last-element removal. */
interface ObjectRingList {
    val size: Int
    val content: Array<Any?>
    fun removeAt(index: Int): Any?
}

/** A pending request: the bounds it wants shown and the caller waiting for it. */
interface Observer2 {
    val currentBounds: () -> Any?
    val continuation: Continuation<Unit>
}

interface OffsetHolder {
    var value: Any?
}

interface ScrollAnimationState

/** The empty-vector failure that Compose's MutableVector.last throws. */
fun LogHolder.reportError(message: String): Nothing = throw NoSuchElementException(message)

/** Case 10: a property delegate: where its value comes from and the factory that makes it. */
interface PropertyDelegate {
    val source: Any?
    val factory: (Any?, String) -> Any?
}

object DelegateDefaults {
    /** The source of a delegate that was given none. */
    @JvmField val unset = Any()
}

object TypeLookup {
    @JvmStatic
    fun classOf(value: Any): KClass<*> = value::class
}

/** A source that gives [value] as a [type]. */
class InstanceSource(@JvmField val type: KClass<*>, @JvmField val value: Any?)

/** Case 11: an animated float that is set at once. */
interface AnimatedFloat {
    fun update(value: Float)
}

/** Case 14: the composer as it recomposes one scope with other providers. */
interface SlotComposer {
    val compositionState: CompositionState
    var providers: Any?
    var groupCounts: Any?
    var pendingInserts: Any?

    fun recompose(invalidations: Any?, content: Any?): Any?

    interface CompositionState {
        var currentScope: Any?
        var enabled: Boolean
    }

    /** The scope that is recomposed. */
    interface ScopeOwner
}

interface ProviderMap

interface CompositionHook

/** Case 15: WorkManager's network constraint controller's log tag. */
object NetworkConstraintLog {
    @JvmField val TAG: String = Logger.tagWithPrefix("NetworkRequestConstraintController")
}

/** Case 16: a derived state's value. */
typealias DerivedValue<T> = State<T>

/** Case 16: the lazy list's item content, its item scope, key index and item provider. */
interface ReaderIntervalContent

interface ReaderItemScope

class NearestRangeKeyIndexMap(@JvmField val range: IntRange, @JvmField val content: ReaderIntervalContent)

class ReaderItemProvider(
    @JvmField val listState: ReaderListState,
    @JvmField val content: ReaderIntervalContent,
    @JvmField val itemScope: ReaderItemScope,
    @JvmField val keyIndexMap: NearestRangeKeyIndexMap,
)

/** Case 21: a timeline, its items and the segments built over it. */
interface TimelineItem

interface TimelineBuffer {
    val position: Int
    fun indexOf(item: TimelineItem): Int
    fun moveBy(delta: Int)
}

/** A built segment of the timeline: where it starts and its index. */
class TimelineSegment(@JvmField val start: Long, @JvmField val end: Any?, @JvmField val index: Int?)

interface SegmentSource {
    fun segmentsFor(index: Any?): List<TimelineSegment>
    fun hasMore(): Boolean
}

object SegmentBuilder {
    /** The segments from [position] on; nothing is built here. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun build(buffer: TimelineBuffer, from: Any?, position: Int, to: Any?): List<TimelineSegment> = emptyList()
}

class SegmentList(@JvmField val segments: List<Any?>, @JvmField val hasMore: Boolean)

/** Case 24: a selection. */
typealias SelectionSet = Collection<*>

/** The default case: WorkManager's progress updater. */
interface ProgressUpdater {
    val workDatabase: WorkDatabase

    companion object {
        @JvmField val TAG: String = Logger.tagWithPrefix("WorkProgressUpdater")
    }
}

/** The database a DAO writes to; the DAO's own database is not reachable here. */
val WorkProgressDao.database: Any? get() = null

/** Runs a database block; the block does its own writing. */
object DatabaseCalls {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun execute(database: Any?, readOnly: Boolean, inTransaction: Boolean, block: () -> Any?): Any? = block()
}

/** Case 16: the list's scroll position as the item provider reads it: the range of items near the first visible one. */
class ListScrollPosition(@JvmField val nearestRange: State<IntRange>)

/** The nearest range as Compose's lazy list keeps it: a 30-item window around the first visible item, 100 more on each side. */
val LazyListState.scrollPosition: ListScrollPosition
    get() {
        val start = firstVisibleItemIndex / 30 * 30
        return ListScrollPosition(mutableStateOf(maxOf(start - 100, 0) until start + 30 + 100))
    }
