// Names of the sign-in part that the Java reducers of another version's sign-in and two-factor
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

/**
 * The VK ID screen's effect handler in the compiler's form (SuccessScreen's VkIdScreen collects the store's effects with
 * it): as VkIdController does, it hands every effect of the VK ID sign-in on to the screen's host ([onResult]).
 */
class VkIdEffectLambda(
    private val onResult: Function1<*, *>, completion: kotlin.coroutines.Continuation<*>?, screen: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(effect: Any?) {
        @Suppress("UNCHECKED_CAST")
        (onResult as (Any?) -> Any?).invoke(effect)
    }
}
