package unnamed;

import androidx.media3.common.util.Util;

/** media3's Util under the name the merged media helpers give it (the members they call). */
public final class AudioUtil {
    public static final int SDK_INT = Util.SDK_INT;

    public static final byte[] EMPTY_BYTE_ARRAY = Util.EMPTY_BYTE_ARRAY;

    private AudioUtil() {
    }

    public static float clamp(float value, float min, float max) {
        return Util.constrainValue(value, min, max);
    }

    public static int constrainValue(int value, int min, int max) {
        return Util.constrainValue(value, min, max);
    }

    public static long constrain(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static String getTrackTypeString(int trackType) {
        return Util.getTrackTypeString(trackType);
    }

    /** The short key of a field number (media3's bundle keys). */
    public static String keyFor(int value) {
        return Util.intToStringMaxRadix(value);
    }
}
