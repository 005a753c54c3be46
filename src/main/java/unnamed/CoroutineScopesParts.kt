package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.Runnable

/* The app-wide scope and dispatchers that CoroutineScopes builds. */

/** A scope over its context. */
class ManagerScope(override val coroutineContext: CoroutineContext) : CoroutineScope

object Scopes {
    /** A scope over the context, with a new job when the context has none. */
    @JvmStatic
    fun scopeOf(context: CoroutineContext): ManagerScope = ManagerScope(if (context[Job] != null) context else context + Job())
}

object Jobs {
    @JvmStatic
    fun newJob(): Job = Job()

    /** A job whose children fail alone (kotlinx.coroutines' SupervisorJob). */
    @JvmStatic
    fun supervisor(): Job = kotlinx.coroutines.SupervisorJob()
}

/** Runs at most parallelism blocks of base at a time. */
class RestrictedDispatcher(base: CoroutineDispatcher, parallelism: Int) : CoroutineDispatcher() {
    private val limited = base.limitedParallelism(parallelism)
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = limited.isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = limited.dispatch(context, block)
}

/** A dispatcher as CoroutineScopes names it. */
class DispatcherRef(val dispatcher: CoroutineDispatcher)

object DispatcherDefaults {
    @JvmField
    val DEFAULT = DispatcherRef(Dispatchers.Default)
}
