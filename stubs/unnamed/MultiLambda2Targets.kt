// Stand-in for the library internals (Compose runtime's observer registry, Material 3's modal sheet anchors, compose-ui's text-inclusion test, paging's viewport hints) that MultiLambda2's library cases call: only the members called.
package unnamed

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation

/** Which end of a paged list a load is for (refresh, prepend, append). */
typealias lq8 = androidx.paging.LoadType

/** A packed offset or velocity. */
class sva(@JvmField val a: Long)

/** A sheet's laid-out size, packed (height in the low half). */
class SheetOffset(@JvmField val packed: Long)

/** A modal sheet's anchors by value. */
class j29(@JvmField val anchors: Map<SheetValue, Float>)

/** A modal bottom sheet: whether it skips the half-open state, and its state's current value. */
class BottomSheetModel(@JvmField val skipPartiallyExpanded: Boolean, @JvmField val sheetState: Drag) {
    class Drag(@JvmField val currentValue: State<SheetValue>)
}

/** A list that hears an offset; it keeps none. */
class TwoStateList {
    fun onOffset(offset: Long) {}
}

/** A set stored as slots: elements by slot, metadata bytes (below 0x80 for a used slot) packed eight to a word. */
class SlotTable {
    @JvmField var elements: Array<Any?> = arrayOfNulls(8)
    @JvmField var metadata: LongArray = longArrayOf(EMPTY_WORD, EMPTY_WORD)

    fun clear() {
        elements.fill(null)
        metadata.fill(EMPTY_WORD)
    }

    private companion object {
        const val EMPTY_WORD = -0x7f7f7f7f7f7f7f80L
    }
}

/** Observers of changed state and the calls waiting for the next change, under one lock. */
class ObserverRegistry {
    @JvmField val lock = Any()
    @JvmField val observers = SlotTable()
    @JvmField val pendingWaiters = SlotTable()
}

/** A call waiting for the next change. */
class Waiter(private val continuation: Continuation<Unit>) {
    fun resume(value: Unit) = continuation.resumeWith(Result.success(value))
}

/** Tells one observer (a function of the changed set) about the changed set. */
class ObserverLambda(@JvmField val kind: Int, @JvmField val changed: Set<*>, @JvmField val registry: ObserverRegistry) : (Any?) -> Any? {
    override fun invoke(observer: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (observer as (Set<*>) -> Any?).invoke(changed)
        return Unit
    }
}

/** compose-ui's text-inclusion test as a merged lambda (kind 26: any overlap; else the centre inside). */
class RectComparator(@JvmField val kind: Int)

/** paging's viewport hint. */
class z2g

/** paging's hint state for one end: its last hint and where a new one goes. */
class u37(@JvmField var a: z2g?, @JvmField val b: HintReceiver)

interface HintReceiver {
    fun h(hint: z2g)
}

