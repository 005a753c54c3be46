package unnamed

/**
 * A loaded value as a result (callers emit it and read value back), and, under the same name, the
 * suspension marker that the compiled state machines compare with.
 */
open class SuspendMarker(@JvmField val value: Any?) {
    companion object {
        @JvmField
        val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }
}
