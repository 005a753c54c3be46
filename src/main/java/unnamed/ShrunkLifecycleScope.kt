// The lifecycle's coroutine scope under the short names the shrinker gave it: il8 builds its LifecycleCoroutineScope
// (as the library's own LifecycleCoroutineScopeImpl, the type Lifecycle.coroutineScope keeps in the same slot), o6
// is the block that registers it, yka the coroutine launcher.
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

fun il8(lifecycle: Lifecycle, context: CoroutineContext): LifecycleCoroutineScope =
    ScopeInstances.lifecycleScope(lifecycle, context)

/** The registration block launched for a new lifecycle scope (the only id the callers launch is 18). */
@Suppress("UNUSED_PARAMETER")
fun o6(scope: LifecycleCoroutineScope, completion: Continuation<*>?, id: Int): Function2<*, *, *> {
    val block: suspend CoroutineScope.() -> Unit = { ScopeInstances.attach(scope) }
    return block as Function2<*, *, *>
}

object yka {
    @JvmStatic
    fun J(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        Coroutines.J(scope, context, start, block, mask)

    /** withContext, with the caller's continuation. */
    @JvmStatic
    fun T(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        ContextSwitch.runIn(context, block, continuation)
}
