/*
 * Immutable holder of four long values. Equality checks them field by field with ColorValue.same,
 * and the hash combines all four.
 */
package unnamed;

import kotlin.ULong;

public final class LongQuadruple {

    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or an object of any other class returns false before the cast can fail.
        if (obj == null || LongQuadruple.class != obj.getClass()) {
            return false;
        }
        LongQuadruple longQuadruple = (LongQuadruple) obj;
        int i = ColorSpecs.UNSPECIFIED;
        // Fields compare through ColorValue.same rather than ==, while hashCode hashes the
        // raw long values.
        if (!ColorValue.same(this.first, longQuadruple.first)) {
            return false;
        }
        if (!ColorValue.same(this.second, longQuadruple.second)) {
            return false;
        }
        if (!ColorValue.same(this.third, longQuadruple.third)) {
            return false;
        }
        if (!ColorValue.same(this.fourth, longQuadruple.fourth)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = ColorSpecs.UNSPECIFIED;
        ULong.Companion typography = ULong.Companion;
        int hashCode = Long.hashCode(this.first);
        // first's hash times 31 goes to HashMixer.mix together with second, that result goes to
        // mix again with third, and fourth's hash is added last without further mixing. Changes
        // here must stay consistent with equals.
        return Long.hashCode(this.fourth) + HashMixer.mix(HashMixer.mix(hashCode * 31, 31, this.second), 31, this.third);
    }

    public LongQuadruple(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
