package unnamed;

/**
 * Common interface for media formats that may be seekable.
 */
public interface SeekableMap {

    /**
     * Returns whether the media is seekable or not.
     */
    boolean isSeekable();

    /**
     * Returns the duration of the media, in microseconds.
     */
    long getDurationUs();

    /**
     * Takes the target time in microseconds, the same unit as getDurationUs.
     */
    androidx.media3.extractor.SeekMap.SeekPoints getSeekPoints(long timeUs);

}
