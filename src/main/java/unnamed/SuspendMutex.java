package unnamed;

public interface SuspendMutex {
    /**
     * Unlocks with a null owner, for locks taken without one.
     */
    static void unlockWithoutOwner(SuspendMutex mutex) {
        mutex.unlock(null);
    }

    boolean isLocked();

    Object lock(Continuation2 continuation);

    void unlock(Object owner);

    boolean tryLock();
}
