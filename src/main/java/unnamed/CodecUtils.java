/*
 * Static helpers with no shared state: one throws for a null @NotNull argument, one computes when
 * a work item may next run from its backoff and period settings, one checks for a hyphen in a
 * fixed-format string, and one writes a long's bytes as hex characters into a byte array.
 */
package unnamed;
import androidx.work.BackoffPolicy;

public abstract class CodecUtils {
    /**
     * Always throws. The code picks the parameter name and the method name for the message; for
     * example, code 5 gives parameter 'subtype' of assertSubtype, and an unlisted code such as 0
     * gives 'a' of assertEqualTypes.
     */
    public static void reportNullArgument(int code) {
        Object[] objArr = new Object[3];
        switch (code) {
            case 1:
            case 4:
                objArr[0] = "b";
                break;
            case 2:
            case 7:
                objArr[0] = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                objArr[0] = "subtype";
                break;
            case 6:
            case 11:
                objArr[0] = "supertype";
                break;
            case 8:
                objArr[0] = "type";
                break;
            case 9:
                objArr[0] = "typeProjection";
                break;
            default:
                objArr[0] = "a";
                break;
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (code) {
            case 3:
            case 4:
                objArr[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                objArr[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                objArr[2] = "capture";
                break;
            case 10:
            case 11:
                objArr[2] = "noCorrespondingSupertype";
                break;
            default:
                objArr[2] = "assertEqualTypes";
                break;
        }
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(message);
        throw illegalArgumentException;
    }

    /**
     * The result is an absolute time in the units of lastRunTime. The backoff and regular rules
     * apply only when no override is set or the work is not periodic; otherwise the override
     * decides.
     */
    public static long computeNextRunTime(boolean isBackedOff, int attemptCount, BackoffPolicy backoffPolicy, long backoffDelay, long lastRunTime, int periodCount, boolean isPeriodic, long initialDelay, long flexDuration, long intervalDuration, long overrideTime) {
        long delay;
        if (overrideTime == Long.MAX_VALUE || !isPeriodic) {
            if (isBackedOff) {
                if (backoffPolicy == BackoffPolicy.LINEAR) {
                    // Linear backoff grows by one step per attempt: 3 attempts with a delay of
                    // 10000 give 30000. Otherwise scalb doubles the delay per attempt, so 3
                    // attempts give 10000 * 2^2 = 40000.
                    delay = attemptCount * backoffDelay;
                } else {
                    delay = (long) Math.scalb((float) backoffDelay, attemptCount - 1);
                }
                // Backoff delay is capped at 18000000 ms
                return lastRunTime + (delay > 18000000 ? 18000000L : delay);
            }
            if (isPeriodic) {
                long nextRunTime;
                if (periodCount == 0) {
                    nextRunTime = lastRunTime + initialDelay;
                } else {
                    nextRunTime = lastRunTime + intervalDuration;
                }
                // Only the first period is moved into its flex window: with an interval of 3600000
                // and a flex of 900000, the result is lastRunTime + initialDelay + 2700000.
                return (flexDuration != intervalDuration && periodCount == 0) ? intervalDuration - flexDuration + nextRunTime : nextRunTime;
            }
            if (lastRunTime != -1) {
                return lastRunTime + initialDelay;
            }
            return Long.MAX_VALUE;
        }
        // After the first period, an override earlier than lastRunTime + 900000 is pushed up to
        // that bound. With lastRunTime of -1 in the one-off case above, the result is
        // Long.MAX_VALUE instead.
        if (periodCount != 0 && overrideTime < lastRunTime + 900000) {
            return lastRunTime + 900000;
        }
        return overrideTime;
    }

    public static final void checkHyphen(int index, String str) {
        if (str.charAt(index) != '-') {
            throw new IllegalArgumentException(MessageBuilders.startMessage(index, "Expected '-' (hyphen) at index ", ", but was '").append(str.charAt(index)).append('\'').toString());
        }
    }

    // Writes two hex characters per byte, from the higher byte index down to the lower one
    public static final void writeHexDigits(long value, int offset, int startIndex, int endIndex, byte[] dest) {
        // Byte position 7 is the most significant byte. So startIndex 0 and endIndex 4 write bytes
        // 7 down to 4, which gives eight characters. When endIndex <= startIndex the loop never
        // runs.
        int position = 7 - startIndex;
        for (int last = 8 - endIndex; last <= position; position--) {
            int pair = HexTable.DIGIT_PAIRS[(int) ((value >> (position * 8)) & 255)];
            int next = offset + 1;
            // Each table entry packs two characters: the high eight bits are written first and the
            // low eight bits second.
            dest[offset] = (byte) (pair >> 8);
            offset += 2;
            dest[next] = (byte) pair;
            if (position == last) {
                return;
            }
        }
    }
}
