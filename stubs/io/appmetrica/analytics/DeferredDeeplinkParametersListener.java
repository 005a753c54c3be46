// Stand-in for the AppMetrica analytics SDK (no network): receives deferred deep link parameters; the stand-in never sends any.
package io.appmetrica.analytics;

import java.util.Map;

public interface DeferredDeeplinkParametersListener {
    void onParametersLoaded(Map<String, String> parameters);

    void onError(DeferredDeeplinkListener.Error error, String referrer);
}
