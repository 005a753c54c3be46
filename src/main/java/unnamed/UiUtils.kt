package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

/** The SDK screens' lifecycle helpers. */
object UiUtils {
    /** The lifecycle's own coroutine scope (cancelled when it is destroyed). */
    @JvmStatic
    fun coroutineScope(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope
}
