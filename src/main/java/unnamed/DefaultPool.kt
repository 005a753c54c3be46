package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable

/** Dispatchers.Default under the name that Defaults3.defaultOptions hands out. */
class CoroutineContext2 private constructor() : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Dispatchers.Default.isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Default.dispatch(context, block)

    companion object {
        @JvmField
        val INSTANCE = CoroutineContext2()
    }
}

/** The coroutine scheduler's core pool size: the system property when set, else the processor count, at least 2. */
object SchedulerConfig {
    @JvmField
    val corePoolSize: Int = System.getProperty("kotlinx.coroutines.scheduler.core.pool.size")?.toIntOrNull()
        ?: maxOf(Runtime.getRuntime().availableProcessors(), 2)
}
