// Plain stand-in for the OneSignal push SDK's internal x (the outcome events controller) as the app's merged lambdas reach its repository; no outcome is stored.
package com.onesignal;

public class x {
    public final Repository b = new Repository();

    /** The outcome events repository: its store (k, outcomeStore). */
    public static final class Repository {
        private final unnamed.OutcomeStore store = new unnamed.OutcomeStore();

        public unnamed.OutcomeStore k() {
            return store;
        }

        public unnamed.OutcomeStore outcomeStore() {
            return store;
        }
    }
}
