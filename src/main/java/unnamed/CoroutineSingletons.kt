package unnamed

/**
 * The standard library's suspension marker under the name the compiled state machines use; Kotlin
 * code cannot name kotlin.coroutines.intrinsics.CoroutineSingletons itself (Java code imports it).
 */
object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** The suspension marker for callers that name it without an owner. */
val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Other names of [CoroutineSingletons]. */
typealias SuspendSignal = CoroutineSingletons
typealias SuspensionMarker = CoroutineSingletons
typealias y13 = CoroutineSingletons
