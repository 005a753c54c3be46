// Stand-in for the AppMetrica analytics SDK (no network): activation is remembered, events only go to the log, and no deferred deep link ever arrives.
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AppMetrica {
    private static AppMetricaConfig config;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        AppMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void requestDeferredDeeplink(DeferredDeeplinkListener listener) {
    }

    public static void requestDeferredDeeplinkParameters(DeferredDeeplinkParametersListener listener) {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.d("AppMetrica", (config == null ? "not activated, dropped " : "") + "event " + eventName + " " + attributes);
    }
}
