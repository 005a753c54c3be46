/*
 * Pairs a scheduler and a callback with a lock object and a pending ring list that starts with 16
 * PendingEntry slots; running starts false.
 */
package unnamed;

public final class WorkQueue {
    public final ActionLambda callback;
    public final Object lock;
    public final ObjectRingList pending;
    public final TaskScheduler scheduler;
    public boolean running;

    public WorkQueue(TaskScheduler scheduler, ActionLambda callback) {
        this.scheduler = scheduler;
        this.callback = callback;
        Object obj = new Object();
        this.lock = obj;
        this.pending = new ObjectRingList(new PendingEntry[16]);
    }
}
