/*
 * A Runnable that runs one of two static calls on the target's class, each given the stored
 * target: taskId 0 calls g, and any other id calls i.
 */
package unnamed;

public final class MbTask implements Runnable {
    public final int taskId;
    public final com.ironsource.mb target;

    public MbTask(com.ironsource.mb target, int i) {
        this.taskId = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                com.ironsource.mb.g(this.target);
                return;
            default:
                com.ironsource.mb.i(this.target);
                return;
        }
    }
}
