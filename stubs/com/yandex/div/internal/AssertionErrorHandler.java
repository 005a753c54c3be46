// Plain stand-in for DivKit's internal AssertionErrorHandler, called from the app's merged lambdas; does nothing.
package com.yandex.div.internal;

public interface AssertionErrorHandler {
}
