/*
 * Contract for a renderer that checks formats, reports its track type, configures from a
 * FormatHolder and buffer, renders with timing and flags, and reports readiness. By default,
 * acceptsFormat accepts every format.
 */
package unnamed;

public interface MediaRenderer {
    default boolean acceptsFormat(MediaTrackFormat format) {
        return true;
    }

    boolean supportsFormat(MediaTrackFormat format);

    int getTrackType();

    boolean configure(androidx.media3.exoplayer.FormatHolder formatHolder, MediaBuffer buffer);

    void render(MediaBuffer buffer, long elapsedRealtimeUs, androidx.media3.exoplayer.FormatHolder formatHolder, int flags, boolean wasFlushedAfterEnd);

    boolean isReady(MediaBuffer buffer);
}
