// Plain stand-in for DivKit's internal ValueValidator, called from the app's merged lambdas; does nothing.
package com.yandex.div.internal.parser;

public interface ValueValidator <T> {
    boolean isValid(T value);
}
