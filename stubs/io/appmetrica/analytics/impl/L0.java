// Plain stand-in for the AppMetrica SDK's internal L0, called from the app's merged lambdas; does nothing.
package io.appmetrica.analytics.impl;

public class L0 {
    public static void a(L0 target, String message, String stacktrace, io.appmetrica.analytics.plugins.PluginErrorDetails details) {}
}
