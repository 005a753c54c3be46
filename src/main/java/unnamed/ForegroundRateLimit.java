/*
 * Value type with no fields: every instance equals every other, all share one hash constant, and
 * each prints the same fixed rate-limit description.
 */
package unnamed;

public final class ForegroundRateLimit {

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof ForegroundRateLimit;
    }

    @Override
    public final int hashCode() {
        return -881917692;
    }

    @Override
    public final String toString() {
        return "RateLimit{limiterKey=APP_FOREGROUND_ONE_PER_DAY_LIMITER_KEY, limit=1, timeToLiveMillis=86400000}";
    }

}
