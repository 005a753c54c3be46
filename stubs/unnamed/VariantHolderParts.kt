// Stand-in for the library internals that VariantHolder's merged cases use (Compose's lazy-layout slot reuse of versions newer than 1.7.5, kotlin-reflect's name tables and memoized lookups, OneSignal's state snapshots, an animation's keyframe box): only the members called.
package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** The coroutine scope an animation job runs in. */
typealias j33 = CoroutineScope

/** A class's path in a name table: package parts, class parts, and whether the class is local. */
typealias Pair2 = Triple<List<String>, List<String>, Boolean>

/** The reuse policy of a lazy layout's slots (Compose 1.8's SubcomposeSlotReusePolicy over its ordered slot set). */
interface SlotReusePolicy {
    fun retainSlots(slots: SlotSet)
    fun areCompatible(first: Any?, second: Any?): Boolean
}

/** The slot ids a layout may keep for reuse; set is the ordered set that holds them. */
class SlotSet(@JvmField val set: Any) {
    fun remove(slot: Any?) {
        (set as? MutableLinkedSet)?.remove(slot)
    }
}

/** An ordered set: elements by index, links packing each entry's previous and next index, head the first index
 *  (Int.MAX_VALUE when empty). */
class MutableLinkedSet {
    @JvmField var elements: Array<Any?> = arrayOfNulls(0)
    @JvmField var links: LongArray = LongArray(0)
    @JvmField var head: Int = Int.MAX_VALUE

    fun remove(element: Any?) {}
}

/** The content type of a lazy layout's item. */
interface ItemContentFactory {
    fun contentTypeOf(item: Any?): Any?
}

/** Counts by key: indexOf finds a key's index in values, or -1. */
class ObjectCountMap {
    private val keys = ArrayList<Any?>()
    @JvmField var values: IntArray = IntArray(0)

    fun clear() {
        keys.clear()
        values = IntArray(0)
    }

    fun indexOf(key: Any?): Int = keys.indexOf(key)

    fun put(key: Any?, value: Int) {
        val index = keys.indexOf(key)
        if (index >= 0) {
            values[index] = value
        } else {
            keys.add(key)
            values = values.copyOf(keys.size)
            values[keys.size - 1] = value
        }
    }
}

/** The values of one step between two key frames. */
class ValueBox(@Suppress("UNUSED_PARAMETER") initial: Int) {
    @JvmField var fromX: Float = 0f
    @JvmField var fromY: Float = 0f
    @JvmField var fromValue: Any? = null
    @JvmField var toValue: Any? = null
    @JvmField var toX: Float = 0f
    @JvmField var toY: Float = 0f
    @JvmField var fraction: Float = 0f
}

/** What a key-frame step resolves to. */
interface ResolvedState

/** A counter that starts at a value. */
class CounterState(@JvmField var count: Int)

/** A list of entries. */
class EntryList : ArrayList<Any?>()

/** A store that memoizes functions: each key's result is computed once. */
class CachingStore(@JvmField val name: String) {
    fun memoize(compute: (Any?) -> Any?): (Any?) -> Any? {
        val cache = ConcurrentHashMap<Any, Any>()
        val none = Any()
        return { key ->
            val stored = cache.getOrPut(key ?: none) { compute(key) ?: none }
            if (stored === none) null else stored
        }
    }
}

/** A metadata string table. */
class ResultUtilsTable(@JvmField val strings: List<Any?>)

/** A metadata qualified-name table: each entry names its short name's index, its kind and its parent's index. */
class TreeTable(@JvmField val names: List<Entry>) {
    enum class Kind { CLASS, PACKAGE, LOCAL }
    class Entry(@JvmField val shortName: Int, @JvmField val kind: Kind, @JvmField val parentIndex: Int)
}

/** A push-permission state as its change event carries it. */
class PermissionSnapshot {
    fun toJson(): JSONObject = JSONObject()
}

/** A push-subscription state as its change event carries it. */
class SubscriptionSnapshot {
    fun toJson(): JSONObject = JSONObject()
}

/** The function that hears this snapshot's reads. */
fun androidx.compose.runtime.snapshots.Snapshot.readObserver(): ((Any) -> Unit)? = SnapshotReads.readObserver(this)
