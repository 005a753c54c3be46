// Plain stand-in for DivKit's internal JsonParsers, called from the app's merged lambdas; does nothing.
package com.yandex.div.internal.parser;

public class JsonParsers {
    public static Object b(Object value) { return null; }
}
