package unnamed;

/**
 * The hash step of the data classes' compiled hashCode for a field that is a long-backed value class
 * (QuadLongKey): the running hash plus the field's hash, times the multiplier (31).
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Metadata's failure for a stored value that is not bytes: it cannot be shown (throws, as ByteDecoder.invalidValue). */
    public static void rejectValue(Object value) {
        throw ByteDecoder.invalidValue(value);
    }

    /** The hash step of an int field: (the running hash plus the field's hash) times the multiplier (FlowLayoutOverflowState). */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
