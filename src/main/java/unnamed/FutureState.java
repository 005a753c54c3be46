package unnamed;

/**
 * The future's shared state that WaitNode (a copy of Guava's AbstractFuture.Waiter) records its thread through:
 * atomicHelper.putThread stores the waiting thread in the node (Guava's helper does it with a lazy write).
 */
public final class FutureState {
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    private FutureState() {
    }

    /** Writes a wait node's fields. */
    public static final class AtomicHelper {
        public void putThread(WaitNode node, Thread thread) {
            node.waiter = thread;
        }
    }
}
