package unnamed;

public final class WaitNode {
    /**
     * Uses the thread-less constructor, so SENTINEL never refers to a thread.
     */
    public static final WaitNode SENTINEL = new WaitNode(0);
    public volatile WaitNode next;
    public volatile Thread waiter;

    /**
     * Records the calling thread as this node's waiter.
     */
    public WaitNode() {
        FutureState.atomicHelper.putThread(this, Thread.currentThread());
    }

    // Creates a node without a waiting thread.
    public WaitNode(int i) {
    }
}
