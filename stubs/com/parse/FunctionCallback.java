// Part of the local stand-in for the Parse Android SDK (no network): receives a cloud function's result or error.
package com.parse;

public interface FunctionCallback<T> {
    void done(T object, ParseException e);
}
