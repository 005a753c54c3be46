/*
 * Receives the result of a coroutine that reads the device advertising ID, copies it into a shared
 * AdvertisingInfo holder, then tells the SettingsBridge that fetching finished. It runs with an
 * empty coroutine context. The holder is written only when the result is a non-null advertising
 * info object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AdIdContinuation implements Continuation {

    public final AdvertisingInfo adInfoHolder;
    public final SettingsBridge completion;

    public AdIdContinuation(AdvertisingInfo adInfoHolder, SettingsBridge callback) {
        this.adInfoHolder = adInfoHolder;
        this.completion = callback;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        SettingsBridge callback = this.completion;
        try {
            // A null result leaves the holder unchanged; a non-null value of any other type fails
            // the cast below and is only logged.
            if (obj != null) {
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = (AdvertisingIdClient.Info) obj;
                    boolean limitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
                    String id;
                    // With ad tracking limited the ID is never read, so the holder receives a null
                    // ID together with the flag value 1.
                    if (!limitAdTrackingEnabled) {
                        id = advertisingIdInfo.getId();
                    } else {
                        id = null;
                    }
                    AdvertisingInfo holder = this.adInfoHolder;
                    holder.limitAdTracking = limitAdTrackingEnabled ? 1 : 0;
                    holder.advertisingId = id;
                } catch (Exception e) {
                    JsonPutters.logError("Error in continuation: " + e);
                }
            }
        } finally {
            // The callback is notified whether or not the advertising info could be read.
            callback.notifyAdsFetchFinished();
        }
    }
}
