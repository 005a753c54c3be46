/*
 * Copies startTime, scale and endTime from a TimedValueBuilder into an immutable value with
 * field-wise equality and hashing. The builder is read only at construction, so later changes to
 * it do not affect the snapshot.
 */
package unnamed;

import java.util.Objects;

public final class TimedValueSnapshot {
    public final long startTime;
    public final float scale;
    public final long endTime;

    public TimedValueSnapshot(TimedValueBuilder timed) {
        startTime = timed.startTime;
        scale = timed.scale;
        endTime = timed.endTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimedValueSnapshot)) return false;
        TimedValueSnapshot other = (TimedValueSnapshot) o;
        return startTime == other.startTime &&
               scale == other.scale &&
               endTime == other.endTime;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(startTime, scale, endTime);
    }
}
