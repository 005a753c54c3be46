// Part of the local stand-in for the Parse Android SDK (no network): cloud functions; the local store holds no cloud code, so every call fails with a ParseException.
package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Map;

public final class ParseCloud {
    private ParseCloud() {
    }

    public static <T> T callFunction(String name, Map<String, ?> params) throws ParseException {
        LocalParseServer.get();
        throw new ParseException(ParseException.SCRIPT_ERROR, "Invalid function: \"" + name + "\"");
    }

    public static <T> Task<T> callFunctionInBackground(String name, Map<String, ?> params) {
        return Task.callInBackground(() -> callFunction(name, params));
    }

    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        Parse.deliver(ParseCloud.<T>callFunctionInBackground(name, params), callback::done);
    }
}
