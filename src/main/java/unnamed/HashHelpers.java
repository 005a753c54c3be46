package unnamed;

/** The steps of a data class's hashCode that the decompiled code calls as a helper. */
public final class HashHelpers {
    private HashHelpers() {
    }

    /** One step of the hash: the running hash plus the next field's hash, times the multiplier. */
    public static int combine(int fieldHash, int runningHash, int multiplier) {
        return (runningHash + fieldHash) * multiplier;
    }
}
