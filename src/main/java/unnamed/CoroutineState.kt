package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

/** The suspension marker and the context's active check, under the name some callers use. */
object CoroutineState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

    @JvmStatic
    fun isActive(context: CoroutineContext): Boolean = context.isActive
}
