/*
 * Carries a tracker, a timestamp and three floats to a later run(). run() passes them all to one
 * of two static methods on the tracker's class, chosen by action.
 */
package unnamed;

public final class TrackerRunnable implements Runnable {
    public final float x;
    public final float y;
    public final float z;
    public final int action;
    public final com.my.tracker.obfuscated.e0 tracker;
    public final long timestamp;

    public TrackerRunnable(com.my.tracker.obfuscated.e0 tracker, long timestamp, float x, float y, float z, int action) {
        this.action = action;
        this.tracker = tracker;
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        float z = this.z;
        float y = this.y;
        long timestamp = this.timestamp;
        com.my.tracker.obfuscated.e0 tracker = this.tracker;
        // Action 0 calls x; any other value, including negatives, calls l. Both calls take the
        // same arguments in the same order.
        switch (action) {
            case 0:
                com.my.tracker.obfuscated.e0.x(tracker, timestamp, this.x, y, z);
                break;
            default:
                com.my.tracker.obfuscated.e0.l(tracker, timestamp, this.x, y, z);
                break;
        }
    }
}
