package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** A read-only state flow over [source], the state it shares (kotlinx's ReadonlyStateFlow). */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class SharedValueFlow(@JvmField val source: StateFlow<Any?>) : StateFlow<Any?> by source

/** kotlinx's stateIn and asStateFlow under the names the SDK's view models call them. */
object FlowSharing {
    /** Shares upstream in scope as a state flow that starts as initial and is started by started. */
    @JvmStatic
    fun share(upstream: Flow<*>, scope: CoroutineScope, started: SharingStarted, initial: Any?): SharedValueFlow =
        SharedValueFlow(upstream.stateIn(scope, started, initial))

    @JvmStatic
    fun readOnly(state: StateFlow<*>): SharedValueFlow = SharedValueFlow(state)
}

/** kotlinx's SharingStarted strategies. */
object SharingStart {
    /** Starts on the first subscriber and never stops (kotlinx's Lazily; the SPay BNPL offer's). */
    @JvmField
    val DEFAULT: SharingStarted = SharingStarted.Lazily

    @JvmStatic
    fun eagerly(): SharingStarted = SharingStarted.Eagerly
}

/** kotlinx's MutableStateFlow constructor function. */
object ValueSources {
    @JvmStatic
    fun mutable(initial: Any?): MutableStateFlow<Any?> = MutableStateFlow(initial)
}

/** kotlinx's map, with the transform given as the compiled suspend lambda (value, continuation). */
object FlowMapping {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun mapEach(upstream: Flow<*>, transform: Function2<*, *, *>): Flow<Any?> = upstream.map { value ->
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            (transform as Function2<Any?, Any?, Any?>).invoke(value, continuation)
        }
    }
}
