/*
 * Immutable key of four longs that equals only another QuadLongKey whose four values match
 * pairwise under PackedValue.areEqual.
 */
package unnamed;

public final class QuadLongKey {
    public final long fourthValue;
    public final long thirdValue;
    public final long firstValue;
    public final long secondValue;

    public QuadLongKey(long first, long second, long third, long fourth) {
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
        this.fourthValue = fourth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact-class comparison; a null or any other class is unequal.
        if (obj == null || QuadLongKey.class != obj.getClass()) {
            return false;
        }
        QuadLongKey quadLongKey = (QuadLongKey) obj;
        return PackedValue.areEqual(this.firstValue, quadLongKey.firstValue) && PackedValue.areEqual(this.secondValue, quadLongKey.secondValue) && PackedValue.areEqual(this.thirdValue, quadLongKey.thirdValue) && PackedValue.areEqual(this.fourthValue, quadLongKey.fourthValue);
    }

    @Override
    public final int hashCode() {
        // Starts from the first value's hash times 31, folds in the second and third values
        // through HashUtils.combine with multiplier 31, and finally adds the fourth value's hash.
        return Long.hashCode(this.fourthValue) + HashUtils.combine(HashUtils.combine(Long.hashCode(this.firstValue) * 31, 31, this.secondValue), 31, this.thirdValue);
    }
}
