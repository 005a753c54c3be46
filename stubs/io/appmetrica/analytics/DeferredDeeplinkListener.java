// Stand-in for the AppMetrica analytics SDK (no network): receives a deferred deep link; the stand-in never sends one.
package io.appmetrica.analytics;

public interface DeferredDeeplinkListener {
    void onDeeplinkLoaded(String deeplink);

    void onError(Error error, String referrer);

    enum Error {
        UNKNOWN("Unknown error");

        private final String description;

        Error(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }
}
