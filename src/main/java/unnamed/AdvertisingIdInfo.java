/*
 * Mutable holder for an advertising ID, which may be null, and a limit-ad-tracking flag, with
 * plain getters and setters.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class AdvertisingIdInfo {

    @Nullable
    private String advertisingId;
    private boolean limitAdTracking;

    @Nullable
    public final String getAdvertisingId() {
        return this.advertisingId;
    }

    public final boolean getLimitAdTracking() {
        return this.limitAdTracking;
    }

    public final void setAdvertisingId(@Nullable String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public final void setLimitAdTracking(boolean limitAdTracking) {
        this.limitAdTracking = limitAdTracking;
    }
}
