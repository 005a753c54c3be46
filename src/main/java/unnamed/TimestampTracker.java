/*
 * Tracks a media source with active and finished flags and the last seen time. A null source
 * throws NullPointerException.
 */
package unnamed;

public final class TimestampTracker {
    public boolean active;
    public boolean finished;
    public final MediaSource source;
    /**
     * Starts at Long.MIN_VALUE, so any recorded time compares greater.
     */
    public long lastTimeUs = Long.MIN_VALUE;

    public TimestampTracker(MediaSource mediaSource) {
        mediaSource.getClass();
        this.source = mediaSource;
        this.active = true;
    }
}
