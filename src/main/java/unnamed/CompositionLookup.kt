@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

/*
 * SwitchedAction's case 13: a composition's trace to the group that holds an object (Compose's later
 * slot-table trace, which 1.7.5 does not have: the slot reader's group records and slot reads are
 * private there). Library internals with no public face: the members the case reads, written as
 * interfaces that nothing implements, and the group-record arithmetic as Compose lays the records out.
 */

/** Where the composition is looked up. */
interface CompositionLookup {
    val composition: TracedComposition
}

/** A composition with its slot table, the trace of its parents and whether it is the root. */
interface TracedComposition {
    val slotTable: TraceSlotTable

    val isRoot: Boolean

    fun parentTrace(): List<Any?>
}

/** The slot table: its group count and readers. */
interface TraceSlotTable {
    val groupsSize: Int

    fun openReader(): TraceSlotReader
}

/** A reader of the slot table's groups, nodes and slots. */
interface TraceSlotReader {
    val groups: IntArray

    val groupsSize: Int

    val slotsSize: Int

    fun isNode(group: Int): Boolean

    fun node(group: Int): Any?

    fun slot(group: Int, index: Int): Any?

    fun close()
}

/** A group, and the slot in it (null: the group's node). */
class GroupLocation(@JvmField val group: Int, @JvmField val slot: Int?)

/** The trace found: the groups from the root down, and whether the composition is the root. */
class GroupTrace(@JvmField val trace: List<Any?>, @JvmField val isRoot: Boolean)

/** The group records: five ints a group, the data anchor the fifth. */
object SlotMath {
    @JvmStatic
    fun dataAnchor(group: Int, groups: IntArray): Int = groups[group * 5 + 4]
}

/** The path of source information down to a group (no source information is kept here: none). */
object GroupPathBuilder {
    @JvmStatic
    fun build(reader: TraceSlotReader, group: Int, slot: Int?): List<Any?> = emptyList()
}
