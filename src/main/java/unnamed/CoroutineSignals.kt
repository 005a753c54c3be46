package unnamed

/** The marker a suspend call returns when it suspended instead of finishing. */
object CoroutineSignals {
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
