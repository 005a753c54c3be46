/*
 * Pairs an atomic counter with a mutex and exposes a clock source as its flow. nextId and getCount
 * cast app.value to AtomicInteger, so that value must be one or the casts throw. runLockedSuspend
 * waits for the mutex, while runLocked only tries it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class CounterMutexHolder(store: String) : LockedCounter {
    
    @JvmField
    val mutex = IoDispatcher()
    @JvmField
    val app = ApplicationEntity(4)
    @JvmField
    val clock = ClockSource(ClockSettings(2, 5, null))
    
    override fun nextId(lambda: DelayedEmitLambda): Any = (app.value as AtomicInteger).incrementAndGet()
    
    override fun getFlow(): Flow2 = clock
    
    override suspend fun getCount(): Int = (app.value as AtomicInteger).get()
    
    override suspend fun <T : Any> runLockedSuspend(function: suspend () -> T): T {
        mutex.lock()
        try {
            return function.invoke()
        } finally {
            mutex.unlock(null)
        }
    }
    
    override suspend fun <T : Any> runLocked(function: suspend (Boolean) -> T): T {
        // The block is told whether the lock was taken; it is released only in that case.
        val tried = mutex.tryLock()
        try {
            return function.invoke(tried)
        } finally {
            if (tried) {
                mutex.unlock(null)
            }
        }
    }
}
