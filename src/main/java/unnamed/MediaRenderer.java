package unnamed;

public interface MediaRenderer {
    /**
     * By default every format is accepted. supportsFormat has no default and must be implemented.
     */
    default boolean acceptsFormat(MediaTrackFormat format) {
        return true;
    }

    boolean supportsFormat(MediaTrackFormat format);

    int getTrackType();

    boolean configure(InputFormatHolder formatHolder, MediaBuffer buffer);

    void render(MediaBuffer buffer, long elapsedRealtimeUs, InputFormatHolder formatHolder, int flags, boolean wasFlushedAfterEnd);

    boolean isReady(MediaBuffer buffer);
}
