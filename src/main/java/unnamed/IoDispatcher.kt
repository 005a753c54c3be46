package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

/**
 * Two things under one name: kotlinx.coroutines' IO dispatcher (io, instance, INSTANCE), and, made
 * with the constructor, a coroutine mutex (lock, tryLock, unlock with an optional owner).
 */
class IoDispatcher : Mutex by Mutex() {
    companion object {
        @JvmField val io: CoroutineDispatcher = Dispatchers.IO
        @JvmField val instance: CoroutineDispatcher = Dispatchers.IO
        @JvmField val INSTANCE: CoroutineDispatcher = Dispatchers.IO
    }
}
