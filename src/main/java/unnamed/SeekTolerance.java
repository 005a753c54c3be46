/*
 * Seek window in microseconds before and after a target position, used to choose between two sync
 * points. The constructor rejects negative bounds. resolveSeekPositionUs widens the position by
 * the window with saturating arithmetic. It returns the nearer sync point inside the window, or
 * the window's lower edge when neither fits.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

public final class SeekTolerance {
    public static final SeekTolerance EXACT;

    public final long toleranceAfterUs;
    public final long toleranceBeforeUs;

    /**
     * Assertions.checkArgument throws IllegalArgumentException if either tolerance is negative;
     * zero is allowed on both sides.
     */
    public SeekTolerance(long toleranceBeforeUs, long toleranceAfterUs) {
        boolean afterValid = true;
        Assertions.checkArgument(toleranceBeforeUs >= 0);
        if (toleranceAfterUs < 0) {
            afterValid = false;
        }
        Assertions.checkArgument(afterValid);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    static {
        SeekTolerance seekTolerance = new SeekTolerance(0, 0);
        new SeekTolerance(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekTolerance(Long.MAX_VALUE, 0);
        new SeekTolerance(0, Long.MAX_VALUE);
        // EXACT is the zero-width window, for which resolveSeekPositionUs returns the requested
        // position unchanged.
        EXACT = seekTolerance;
    }

    public final long resolveSeekPositionUs(long positionUs, long firstSyncUs, long secondSyncUs) {
        long minAllowedUs;
        boolean firstInRange;
        boolean secondInRange;
        long before = this.toleranceBeforeUs;
        long after = this.toleranceAfterUs;
        int sdkInt = androidx.media3.common.util.Util.SDK_INT;
        // A zero window returns the position itself even when neither sync point equals it.
        if (before == 0 && after == 0) {
            return positionUs;
        }
        // Subtraction and addition saturate on overflow.
        long lowerBound = positionUs - before;
        // Overflow is detected when before and positionUs differ in sign and the result's sign
        // differs from positionUs. For example, positionUs = Long.MIN_VALUE + 5 and before = 10
        // wrap to a large positive value, so the bound clamps to Long.MIN_VALUE.
        if (((before ^ positionUs) & (positionUs ^ lowerBound)) < 0) {
            minAllowedUs = Long.MIN_VALUE;
        } else {
            minAllowedUs = lowerBound;
        }
        long maxAllowedUs = positionUs + after;
        // Overflow is detected when both operands share a sign the sum lacks. For example,
        // positionUs = Long.MAX_VALUE − 1 and after = 5 wrap negative, so the bound becomes
        // Long.MAX_VALUE.
        if (((positionUs ^ maxAllowedUs) & (after ^ maxAllowedUs)) < 0) {
            maxAllowedUs = Long.MAX_VALUE;
        }
        if (minAllowedUs > firstSyncUs || firstSyncUs > maxAllowedUs) {
            firstInRange = false;
        } else {
            firstInRange = true;
        }
        if (minAllowedUs > secondSyncUs || secondSyncUs > maxAllowedUs) {
            secondInRange = false;
        } else {
            secondInRange = true;
        }
        // With both points in range, the closer one wins and a tie goes to the first. For example,
        // position 1000 with a 500/500 window and syncs 700 and 1200 gives distances 300 and 200,
        // so 1200 is returned.
        if (firstInRange && secondInRange) {
            if (Math.abs(firstSyncUs - positionUs) > Math.abs(secondSyncUs - positionUs)) {
                return secondSyncUs;
            }
            return firstSyncUs;
        } else if (firstInRange) {
            return firstSyncUs;
        } else {
            if (secondInRange) {
                return secondSyncUs;
            }
            // When neither point fits, the saturated lower edge is returned, not the requested
            // position.
            return minAllowedUs;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the exact SeekTolerance class matches, and both bounds must be equal.
        if (obj == null || SeekTolerance.class != obj.getClass()) {
            return false;
        }
        SeekTolerance seekTolerance = (SeekTolerance) obj;
        if (this.toleranceBeforeUs == seekTolerance.toleranceBeforeUs && this.toleranceAfterUs == seekTolerance.toleranceAfterUs) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Each long is truncated to its low 32 bits before combining.
        return (((int) this.toleranceBeforeUs) * 31) + ((int) this.toleranceAfterUs);
    }
}
