/*
 * Base for a bit set stored in an array of 64-bit words, of which the first wordCount are in use.
 * Equality, hashing and text look only at those words, so array slots past wordCount never affect
 * the results.
 */
package unnamed;

public abstract class LongBitSet {
    public long[] words;
    public int wordCount;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LongBitSet)) {
            return false;
        }
        LongBitSet longBitSet = (LongBitSet) other;
        int otherCount = longBitSet.wordCount;
        int count = this.wordCount;
        // Sets with different word counts are unequal even if the extra words are all zero.
        if (otherCount != count) {
            return false;
        }
        long[] ownWords = this.words;
        long[] otherWords = longBitSet.words;
        kotlin.ranges.IntRange range = RangeUtil.range(0, count);
        int i = range.getFirst();
        int last = range.getLast();
        while (i <= last) {
            if (ownWords[i] != otherWords[i]) {
                return false;
            }
            if (i == last) {
                return true;
            }
            i++;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long[] values = this.words;
        int wordCount = this.wordCount;
        int hash = 0;
        for (int i = 0; i < wordCount; i++) {
            // Each word's hash is multiplied by 31 and summed, so word order does not change the
            // result; e.g. words {1, 2} give 31 + 62 = 93.
            hash += Long.hashCode(values[i]) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        long[] values = this.words;
        int wordCount = this.wordCount;
        for (int i = 0; i < wordCount; i++) {
            long value = values[i];
            if (i != -1) {
                if (i != 0) {
                    sb.append(", ");
                }
                // Words print as signed decimal longs, giving text such as [1, 2].
                sb.append(value);
            } else {
                sb.append("...");
                return sb.toString();
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
