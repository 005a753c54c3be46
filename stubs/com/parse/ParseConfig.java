// Part of the local stand-in for the Parse Android SDK (no network): config values, read from the "config" object of the local Parse store.
package com.parse;

import com.parse.boltsinternal.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

public class ParseConfig {
    private static ParseConfig current;

    private final Map<String, Object> params;

    @SuppressWarnings("unchecked")
    private ParseConfig(JSONObject json) {
        this.params = Collections.unmodifiableMap((Map<String, Object>) ParseObject.decode(json));
    }

    static synchronized void forgetCurrent() {
        current = null;
    }

    /** The config last fetched, kept in the store across runs; empty before the first fetch. */
    public static synchronized ParseConfig getCurrentConfig() {
        if (current == null) {
            String saved = LocalParseServer.get().meta("fetchedConfig");
            JSONObject json = new JSONObject();
            try {
                if (saved != null) json = new JSONObject(saved);
            } catch (JSONException ignored) {
                // A damaged copy counts as no fetched config.
            }
            current = new ParseConfig(json);
        }
        return current;
    }

    public static ParseConfig get() throws ParseException {
        JSONObject json = LocalParseServer.get().config();
        LocalParseServer.get().setMeta("fetchedConfig", json.toString());
        ParseConfig config = new ParseConfig(json);
        synchronized (ParseConfig.class) {
            current = config;
        }
        return config;
    }

    public static Task<ParseConfig> getInBackground() {
        return Task.callInBackground(ParseConfig::get);
    }

    public Object get(String key, Object defaultValue) {
        Object value = params.get(key);
        return value == null ? defaultValue : value;
    }

    public String getString(String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : null;
    }

    public JSONObject getJSONObject(String key) {
        return getJSONObject(key, null);
    }

    public JSONObject getJSONObject(String key, JSONObject defaultValue) {
        Object value = params.get(key);
        return value instanceof Map ? (JSONObject) ParseObject.encode(value) : defaultValue;
    }

    /** The number under key as an int; 0 when there is none. */
    public int getInt(String key) {
        Object value = params.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
