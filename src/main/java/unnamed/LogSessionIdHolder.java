/*
 * Wraps an IdHolder that is created only on SDK 31 and newer (null below) and exposes its value as
 * an Android LogSessionId. Two instances are equal only when they share the same holder and the
 * same lock object.
 */
package unnamed;

import android.media.metrics.LogSessionId;

import java.util.Objects;

public final class LogSessionIdHolder {
    public final IdHolder sessionIdHolder = SdkVersion.INSTANCE.getSdkInt() >= 31 ? new IdHolder(2) : null;
    public final Object lock = new Object();

    static {
        new LogSessionIdHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogSessionIdHolder)) {
            return false;
        }
        LogSessionIdHolder other = (LogSessionIdHolder) obj;
        return Objects.equals("", "") && this.sessionIdHolder == other.sessionIdHolder && this.lock == other.lock;
    }

    @Override
    public final int hashCode() {
        return Objects.hash("", this.sessionIdHolder, this.lock);
    }

    /**
     * Synchronized on this instance, not on lock. Below SDK 31 the holder is null, so
     * requireNonNull throws NullPointerException, and the held value must be a LogSessionId or the
     * cast fails.
     */
    public final synchronized LogSessionId getLogSessionId() {
        IdHolder holder = this.sessionIdHolder;
        Objects.requireNonNull(holder);
        return (LogSessionId) holder.value;
    }
}
