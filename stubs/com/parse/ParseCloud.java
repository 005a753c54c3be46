// Part of the local stand-in for the Parse Android SDK (no network): cloud functions, run by CloudFunctions on the local store; an unknown name fails with a ParseException.
package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Map;

public final class ParseCloud {
    private ParseCloud() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T callFunction(String name, Map<String, ?> params) throws ParseException {
        return (T) CloudFunctions.call(name, params);
    }

    public static <T> Task<T> callFunctionInBackground(String name, Map<String, ?> params) {
        return Task.callInBackground(() -> callFunction(name, params));
    }

    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        Parse.deliver(ParseCloud.<T>callFunctionInBackground(name, params), callback::done);
    }
}
