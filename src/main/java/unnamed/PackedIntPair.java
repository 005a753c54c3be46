/*
 * Value class and static helpers that treat a long as two 32-bit ints, adding or subtracting each
 * half separately and printing the pair as "(high, low)".
 */
package unnamed;

// Two ints packed into one long: the high 32 bits and the low 32 bits.
public final class PackedIntPair {
    public final long packed;

    public PackedIntPair(long packed) {
        this.packed = packed;
    }

    public static final boolean isEqual(long left, long right) {
        return left == right;
    }

    public static final long subtract(long a, long b) {
        // Each half is computed in int arithmetic, so overflow wraps inside that half and never
        // carries into the other. For example, low halves 0 − 1 give 0xFFFFFFFF in the low word
        // while a high word of 0 stays 0.
        return (((long) (((int) (a >> 32)) - ((int) (b >> 32)))) << 32) | ((((int) (a & 4294967295L)) - ((int) (b & 4294967295L))) & 4294967295L);
    }

    public static final long add(long a, long b) {
        // Masking the low result keeps its sign extension from overwriting the high half once it
        // is ORed in.
        return ((((long) (((int) (a >> 32)) + ((int) (b >> 32)))) << 32) | (((((int) (b & 4294967295L)) + ((int) (a & 4294967295L))) ) & 4294967295L));
    }

    public static String format(long packed) {
        StringBuilder sb = new StringBuilder();
        sb.append('(');
        // The arithmetic shift followed by an int cast yields the signed high half.
        sb.append((int) (packed >> 32));
        sb.append(", ");
        return ToStringHelpers.appendAndClose(sb, (int) (packed & 4294967295L), ')');
    }

    public final boolean equals(Object other) {
        if (other instanceof PackedIntPair) {
            return packed == ((PackedIntPair) other).packed;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(packed);
    }

    public final String toString() {
        return format(packed);
    }
}
