// Local stand-in for the Parse Android SDK (no network): initialize starts the local Parse store under the app's files dir; the configured server address is kept as a setting.
package com.parse;

import android.content.Context;

import com.parse.boltsinternal.Task;

import okhttp3.OkHttpClient;

public final class Parse {
    private static Configuration configuration;

    private Parse() {
    }

    public static void initialize(Configuration configuration) {
        Parse.configuration = configuration;
        LocalParseServer.start(configuration.context);
        // What was read from an earlier store is forgotten.
        ParseUser.forgetCurrent();
        ParseInstallation.forgetCurrent();
        ParseConfig.forgetCurrent();
        ParseQuery.clearAllCachedResults();
    }

    /**
     * This stub always returns false, whatever the app set up. The SDK instead reports whether
     * Parse.enableLocalDatastore was called before initialize.
     */
    public static boolean isLocalDatastoreEnabled() {
        return false;
    }

    /** The server address given by the configuration. */
    public static String getServer() {
        return configuration == null ? null : configuration.server;
    }

    interface Done<T> {
        void done(T result, ParseException e);
    }

    /** Hands a task's outcome to a callback on the main thread. */
    static <T> void deliver(Task<T> task, Done<T> callback) {
        if (callback == null) return;
        task.continueWith(done -> {
            Exception error = done.getError();
            ParseException parseError = error == null || error instanceof ParseException
                    ? (ParseException) error : new ParseException(error);
            callback.done(done.getResult(), parseError);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static final class Configuration {
        final Context context;
        final String applicationId;
        final String server;
        /**
         * This stub keeps maxRetries and clientBuilder but never reads them. The SDK uses them for
         * request retries and to build its OkHttp client.
         */
        final int maxRetries;
        final OkHttpClient.Builder clientBuilder;

        private Configuration(Builder builder) {
            this.context = builder.context.getApplicationContext() != null
                    ? builder.context.getApplicationContext() : builder.context;
            this.applicationId = builder.applicationId;
            this.server = builder.server;
            this.maxRetries = builder.maxRetries;
            this.clientBuilder = builder.clientBuilder;
        }

        public static final class Builder {
            private final Context context;
            private String applicationId;
            private String server;
            private int maxRetries;
            private OkHttpClient.Builder clientBuilder;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder applicationId(String applicationId) {
                this.applicationId = applicationId;
                return this;
            }

            public Builder server(String server) {
                this.server = server == null || server.endsWith("/") ? server : server + "/";
                return this;
            }

            public Builder maxRetries(int maxRetries) {
                this.maxRetries = maxRetries;
                return this;
            }

            public Builder clientBuilder(OkHttpClient.Builder clientBuilder) {
                this.clientBuilder = clientBuilder;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
