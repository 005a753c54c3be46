// Plain stand-in for the AppMetrica SDK's internal FunctionWithThrowable, called from the app's merged lambdas; does nothing.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface FunctionWithThrowable {
    Object apply(Object input) throws Throwable;
}
