package unnamed;

import android.util.Log;

import java.util.Map;

import io.appmetrica.analytics.DeferredDeeplinkListener;
import io.appmetrica.analytics.DeferredDeeplinkParametersListener;

/** Logs the deferred deep link parameters that AppMetrica hands over after its activation. */
public final class DeeplinkParametersListener implements DeferredDeeplinkParametersListener {

    @Override
    public final void onParametersLoaded(Map<String, String> parameters) {
        Log.d("DeferredDeeplink", String.valueOf(parameters));
    }

    @Override
    public final void onError(DeferredDeeplinkListener.Error error, String referrer) {
        Log.e("DeferredDeeplink", error.getDescription());
    }
}
