package unnamed;

/**
 * The equality of two packed values (a Compose value class over a long, such as Color: its compiled
 * {@code equals-impl0}), under the name the decompiled keys use (QuadLongKey).
 */
public final class PackedValue {
    private PackedValue() {
    }

    public static boolean areEqual(long first, long second) {
        return first == second;
    }
}
