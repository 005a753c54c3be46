// Stand-in for the shrunk Compose internals CallbackAdapter's unused kinds take (a packed colour, placed layout coordinates, gesture nodes, the snapshot registry): nothing builds them here, and the registry only keeps the ids it is given.
package unnamed

import androidx.compose.ui.unit.Dp

/** A colour as its packed bits. */
class ColorValue2(@JvmField val packed: Long) {
    companion object {
        /** Two packed colours are equal when their bits are (LongPair compares its first this way). */
        @JvmStatic fun equalsValue(a: Long, b: Long): Boolean = a == b
    }
}

/** A placed layout node: its parent and where a child sits in it. */
interface PlacedCoordinates {
    fun parent(): PlacedCoordinates?

    fun positionOf(child: PlacedCoordinates, offset: Long): Long
}

/** A width in Dp, boxed. */
object MeasureValue {
    @JvmStatic
    fun of(value: Float): Any = Dp(value)
}

/** A modifier node that takes input. */
open class InputNode

/** An input node with the gesture state kind 2 hands on. */
open class GestureNode(@JvmField val state: Any?) : InputNode()

/** What a snapshot is taken from. */
interface SnapshotSource

/** A taken snapshot and its id. */
interface SnapshotHandle {
    fun getId(): Int
}

/** A set of snapshot ids; adding gives a new set. */
class OpenSnapshotIds(private val ids: Set<Int> = emptySet()) {
    fun plus(id: Int): OpenSnapshotIds = OpenSnapshotIds(ids + id)
}

/** The open snapshots' ids, changed under [lock]. */
object SnapshotLocks {
    @JvmField
    val lock = Any()

    @JvmField
    var openSnapshots = OpenSnapshotIds()
}
