/*
 * Receives AppMetrica deferred deep link results: a loaded link is logged at debug level, and a
 * failure's description is logged as an error, both under the "DeferredDeeplink" tag.
 */
package unnamed;

import android.util.Log;

import io.appmetrica.analytics.DeferredDeeplinkListener;

public final class AppMetricaDeeplinkListener implements DeferredDeeplinkListener {

    @Override
    public final void onDeeplinkLoaded(String deeplink) {
        // Fails fast with NullPointerException if the link is null, before anything is logged.
        deeplink.getClass();
        AppLogger.debug("DeferredDeeplink", deeplink);
    }

    @Override
    public final void onError(DeferredDeeplinkListener.Error error, String referrer) {
        error.getClass();
        Log.e("DeferredDeeplink", error.getDescription());
    }
}
