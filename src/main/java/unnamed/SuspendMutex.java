/*
 * A suspending lock contract; the static helper unlocks by passing a null owner to unlock.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendMutex {
    static void unlockWithoutOwner(SuspendMutex mutex) {
        mutex.unlock(null);
    }

    boolean isLocked();

    Object lock(Continuation continuation);

    void unlock(Object owner);

    boolean tryLock();
}
