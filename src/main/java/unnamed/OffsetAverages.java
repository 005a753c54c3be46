/*
 * Averages the packed offsets of the items in an ItemGroup that are pressed now and were pressed
 * before. It also gives the mean distance of those same offsets from that average. averageDistance
 * first calls averageOffset, and returns 0 when the sentinel shows that no item qualified.
 */
package unnamed;

import java.util.List;

public abstract class OffsetAverages {
    // 9205357640488583168L marks an unspecified offset.
    public static final long averageOffset(ItemGroup group, boolean isHorizontal) {
        List criteriaList = group.items;
        int count = criteriaList.size();
        long accumulatedOffset = 0;
        int size = 0;

        for (int i = 0; i < count; i++) {
            Criteria criteria = (Criteria)criteriaList.get(i);

            if (criteria.pressed && criteria.previousPressed) {
                // The flag chooses which offset field is averaged: position when true,
                // previousPosition when false.
                long productOffset = isHorizontal ? criteria.position : criteria.previousPosition;
                accumulatedOffset = PackedOffsets.plus(accumulatedOffset, productOffset);
                size++;
            }
        }

        // When no item qualifies, the sentinel is returned instead of dividing by zero;
        // PackedOffsets.divide takes the count first and the sum second.
        return size == 0 ? 9205357640488583168L : PackedOffsets.divide(size, accumulatedOffset);
    }

    public static final float averageDistance(ItemGroup group, boolean isHorizontal) {
        long averageOffset = averageOffset(group, isHorizontal);
        boolean unspecified = PackedOffsets.isEqual(averageOffset, 9205357640488583168L);
        if (unspecified) {
            return 0.0F;
        } else {
            List switchList = group.items;
            int offsetMagnitude = switchList.size();
            int count = 0;
            float measuredDistance = 0.0F;
            int index = 0;

            for (int end = offsetMagnitude; index < end; ++index) {
                Criteria criteria = (Criteria)switchList.get(index);
                // This applies the same filter as averageOffset, so the same items are measured
                // against the average.
                if (criteria.pressed && criteria.previousPressed) {
                    long offset = isHorizontal ? criteria.position : criteria.previousPosition;
                    measuredDistance += PackedOffsets.distance(PackedOffsets.minus(offset, averageOffset));
                    ++count;
                }
            }

            // count is at least 1 here, because a result other than the sentinel means at least
            // one item passed the same filter.
            return measuredDistance / (float)count;
        }
    }
}
