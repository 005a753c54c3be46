// Stand-in for the JSON helper of the AppLovin ads SDK (no network): reads an array field with a fallback.
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray fallback) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        return array == null ? fallback : array;
    }
}
