package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** androidx.lifecycle's repeatOnLifecycle as the compiled coroutine bodies call it, with their own continuation. */
object LifecycleUtils {
    /** Runs [block] each time [owner] reaches [state] and cancels it when it falls below; ends when the owner is destroyed. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun repeatWhileIn(owner: LifecycleOwner, state: Lifecycle.State, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        suspendStep(continuation) { owner.repeatOnLifecycle(state, block as suspend CoroutineScope.() -> Unit) }
}
