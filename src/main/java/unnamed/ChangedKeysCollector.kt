/*
 * Turns a flow of laid-out unit arrays into sets of keys whose unit changed, keeping the last
 * array in a shared ObjectRef. The first array reports every key; later arrays report only changed
 * keys, and nothing is emitted when none changed.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ChangedKeysCollector(
    val previousSectionLaidOutUnits: Ref.ObjectRef<IntArray?>,
    val sectionLaidOutUnits: FlowCollector<Set<String>>,
    val keysToCheck: Array<String>,
    val keysToLayoutUnits: IntArray,
) : FlowCollector<IntArray> {

    override suspend fun emit(value: IntArray) {
        maybeEmitChangedKeys(value)
    }

    suspend fun maybeEmitChangedKeys(
        currentSectionLaidOutUnits: IntArray,
    ) {
        if (previousSectionLaidOutUnits.element == null) {
            // First value: every key counts as changed.
            sectionLaidOutUnits.emit(keysToCheck.toSet())
        } else {
            val prev = checkNotNull(previousSectionLaidOutUnits.element)
            // Each key is compared through its unit index. For example, keys [a,b] with units
            // [0,2], previous [1,5,7] and current [1,5,9] yield {b}.
            val keys = keysToCheck.withIndex()
                .filter { (i, _) -> (prev[keysToLayoutUnits[i]]) != currentSectionLaidOutUnits[keysToLayoutUnits[i]] }
                .map { (_, key) -> key }
                .toSet()

            if (keys.isNotEmpty()) {
                sectionLaidOutUnits.emit(keys)
            }
        }

        // The array is stored even when nothing was emitted, so the next array is compared with
        // this one.
        previousSectionLaidOutUnits.element = currentSectionLaidOutUnits
    }
}
