// Wave 21's names of the sign-in part (issue 5) that the Java reducers of another version's sign-in and two-factor
// screens give the sign-in runtime's Out and OutBuilder: StateUpdate is the reducer's answer (the next state and the
// sources the runtime starts with it: SocialAccountReducer, EntryPointReducer, the VK ID lambdas' start), and
// StateUpdateBuilder the builder that EntryPointReducer fills (its sources under the name effects).
package unnamed

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.OutBuilder

/** A reducer's answer: the next state and the sources (suspend blocks, in order) that the runtime starts with it. */
class StateUpdate(state: Any?, sources: List<*>) : Out(state, @Suppress("UNCHECKED_CAST") (sources as List<suspend () -> Unit>))

/** An Out builder under the reducers' name: [effects] is the builder's source list itself (what addWatcher adds to). */
class StateUpdateBuilder(state: Any?) : OutBuilder(state) {
    @JvmField
    val effects: MutableList<suspend () -> Unit> = sources
}
