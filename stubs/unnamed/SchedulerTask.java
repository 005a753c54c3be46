// Stand-in for kotlinx.coroutines' internal scheduler Task (no public face): a Runnable with its submission time and blocking flag.
package unnamed;

public abstract class SchedulerTask implements Runnable {
    public long submissionTime;
    public boolean isBlocking;

    public SchedulerTask(long submissionTime, boolean isBlocking) {
        this.submissionTime = submissionTime;
        this.isBlocking = isBlocking;
    }
}
