/*
 * FlagState variant holding an enabled value together with a delay in milliseconds.
 */
package unnamed;

public final class DelayedFlag extends FlagState {
    public final long delayMillis;
    public final boolean enabled;

    public DelayedFlag(long j, boolean z) {
        this.delayMillis = j;
        this.enabled = z;
    }
}
