package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex

/** A kotlinx.coroutines Mutex as the compiled coroutine bodies use it: lock with their own continuation, unlock. */
class SuspendLock(private val mutex: Mutex = Mutex()) {
    /** Takes the lock, suspending while another holder has it. */
    fun lock(continuation: Continuation<*>): Any? = suspendStep(continuation) { mutex.lock(null) }

    /** Releases the lock taken for [owner] (null: any holder). */
    fun unlock(owner: Any?) = mutex.unlock(owner)
}
