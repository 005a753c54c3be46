// Part of the local stand-in for the Parse Android SDK (no network): the current user's session, kept in the local Parse store.
package com.parse;

import com.parse.boltsinternal.Task;

import org.json.JSONObject;

import java.util.Collections;

public class ParseSession extends ParseObject {
    public ParseSession() {
        super("_Session");
    }

    public String getSessionToken() {
        return getString("sessionToken");
    }

    public static Task<ParseSession> getCurrentSessionInBackground() {
        return Task.callInBackground(() -> {
            String token = ParseUser.getCurrentSessionToken();
            JSONObject stored = token == null ? null : LocalParseServer.get().session(token);
            if (stored == null) throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "Invalid session token");
            return (ParseSession) fromServer("_Session", stored, Collections.emptySet());
        });
    }
}
