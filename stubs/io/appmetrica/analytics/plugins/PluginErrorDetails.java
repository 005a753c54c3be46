// Plain stand-in for the AppMetrica SDK's internal PluginErrorDetails, called from the app's merged lambdas; does nothing.
package io.appmetrica.analytics.plugins;

public class PluginErrorDetails {
}
