/*
 * Immutable pair of longs with value equality.
 */
package unnamed;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPair)) {
            return false;
        }
        LongPair longPair = (LongPair) obj;
        // first is compared through ColorValue2.equalsValue, and second with ==.
        return ColorValue2.equalsValue(this.first, longPair.first) && this.second == longPair.second;
    }

    @Override
    public final int hashCode() {
        // For first 1 and second 2 this gives 1 * 31 + 2 = 33.
        return (Long.hashCode(this.first) * 31) + Long.hashCode(this.second);
    }
}
