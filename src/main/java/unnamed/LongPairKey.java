/*
 * A key made of two longs. Equality and hashing use only those two values and the exact runtime
 * class, and the text form comes from the subclass's describe.
 */
package unnamed;

public abstract class LongPairKey {
    public long low = 0;
    public long high = 1;

    public abstract String describe();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        LongPairKey longPairKey = (LongPairKey) obj;
        return this.low == longPairKey.low && this.high == longPairKey.high;
    }

    @Override
    public final int hashCode() {
        long j = this.low;
        // With the defaults, low 0 and high 1: (0 + 31) * 31 = 961, and adding 1 gives 962.
        int i = (((int) (j ^ (j >>> 32))) + 31) * 31;
        long j2 = this.high;
        return ((int) (j2 ^ (j2 >>> 32))) + i;
    }

    @Override
    public final String toString() {
        return describe();
    }
}
