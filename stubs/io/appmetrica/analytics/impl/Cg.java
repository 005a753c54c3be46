// Plain stand-in for the AppMetrica SDK's internal Cg, called from the app's merged lambdas; does nothing.
package io.appmetrica.analytics.impl;

public class Cg {
}
