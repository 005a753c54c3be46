// Part of the local stand-in for the Parse Android SDK (no network): users with passwords or linked auth data, sessions and the current user, kept in the local Parse store.
package com.parse;

import com.parse.boltsinternal.Task;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ParseUser extends ParseObject {
    private static final Object CURRENT_LOCK = new Object();
    private static ParseUser currentUser;
    private static boolean currentLoaded;

    private String password;
    private String sessionToken;

    public ParseUser() {
        super("_User");
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public String getEmail() {
        return getString("email");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    /** The password set and not yet saved. */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /** Whether this is the current user with an open session. */
    public boolean isAuthenticated() {
        synchronized (CURRENT_LOCK) {
            return sessionToken != null && currentUser != null && getObjectId() != null
                    && getObjectId().equals(currentUser.getObjectId());
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> authData() {
        Object value = get("authData");
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    public boolean isLinked(String authType) {
        Map<String, Object> authData = authData();
        return authData != null && authData.get(authType) != null;
    }

    @Override
    void addHiddenChanges(JSONObject encoded) {
        if (password != null) LocalParseServer.put(encoded, "password", password);
    }

    @Override
    public void save() throws ParseException {
        super.save();
        password = null;
    }

    public void signUp() throws ParseException {
        String username = getUsername();
        if (username == null || username.isEmpty()) {
            throw new ParseException(ParseException.USERNAME_MISSING, "Username cannot be missing or blank");
        }
        if (getObjectId() == null && (password == null || password.isEmpty())) {
            throw new ParseException(ParseException.PASSWORD_MISSING, "Password cannot be missing or blank");
        }
        if (getObjectId() != null) {
            // A signed-in user is upgraded in place: its new name, e-mail and password are saved.
            if (!isAuthenticated()) {
                throw new ParseException(ParseException.OTHER_CAUSE, "Cannot sign up a user that has already signed up.");
            }
            save();
            return;
        }
        save();
        sessionToken = LocalParseServer.get().openSession(getObjectId());
        becomeCurrent(this);
    }

    public Task<Void> signUpInBackground() {
        return Task.callInBackground(() -> {
            signUp();
            return null;
        });
    }

    public Task<Void> linkWithInBackground(String authType, Map<String, String> authData) {
        return Task.callInBackground(() -> {
            Map<String, Object> all = new HashMap<>();
            Map<String, Object> old = authData();
            if (old != null) all.putAll(old);
            all.put(authType, authData);
            put("authData", all);
            save();
            return null;
        });
    }

    // The current user

    static void forgetCurrent() {
        synchronized (CURRENT_LOCK) {
            currentUser = null;
            currentLoaded = false;
        }
    }

    public static ParseUser getCurrentUser() {
        synchronized (CURRENT_LOCK) {
            if (!currentLoaded) {
                currentLoaded = true;
                currentUser = fromSession(LocalParseServer.get().meta("currentSessionToken"));
            }
            return currentUser;
        }
    }

    public static String getCurrentSessionToken() {
        ParseUser user = getCurrentUser();
        return user == null ? null : user.sessionToken;
    }

    private static ParseUser fromSession(String token) {
        JSONObject session = token == null ? null : LocalParseServer.get().session(token);
        JSONObject pointer = session == null ? null : session.optJSONObject("user");
        JSONObject stored = pointer == null ? null : LocalParseServer.get().fetch("_User", pointer.optString("objectId"));
        if (stored == null) return null;
        ParseUser user = (ParseUser) fromServer("_User", stored, java.util.Collections.emptySet());
        user.sessionToken = token;
        return user;
    }

    private static void becomeCurrent(ParseUser user) throws ParseException {
        synchronized (CURRENT_LOCK) {
            LocalParseServer.get().setMeta("currentSessionToken", user == null ? null : user.sessionToken);
            currentUser = user;
            currentLoaded = true;
        }
    }

    public static ParseUser logIn(String username, String password) throws ParseException {
        if (username == null || username.isEmpty()) {
            throw new ParseException(ParseException.USERNAME_MISSING, "Username cannot be missing or blank");
        }
        // A missing or empty password is still checked against the store, and a mismatch is
        // reported as OBJECT_NOT_FOUND. A Parse server rejects a missing or empty password first,
        // with PASSWORD_MISSING.
        JSONObject stored = LocalParseServer.get().checkPassword(username, password == null ? "" : password);
        if (stored == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Invalid username/password.");
        ParseUser user = (ParseUser) fromServer("_User", stored, java.util.Collections.emptySet());
        user.sessionToken = LocalParseServer.get().openSession(user.getObjectId());
        becomeCurrent(user);
        return user;
    }

    public static Task<ParseUser> logInInBackground(String username, String password) {
        return Task.callInBackground(() -> logIn(username, password));
    }

    /** Logs in the user linked to that auth data, creating one when none is. */
    public static Task<ParseUser> logInWithInBackground(String authType, Map<String, String> authData) {
        return Task.callInBackground(() -> {
            Object id = authData.get("id");
            for (JSONObject stored : LocalParseServer.get().all("_User")) {
                JSONObject linked = stored.optJSONObject("authData");
                JSONObject data = linked == null ? null : linked.optJSONObject(authType);
                if (data != null && id != null && id.equals(data.optString("id", null))) {
                    ParseUser user = (ParseUser) fromServer("_User", stored, java.util.Collections.emptySet());
                    user.sessionToken = LocalParseServer.get().openSession(user.getObjectId());
                    becomeCurrent(user);
                    return user;
                }
            }
            ParseUser user = new ParseUser();
            Map<String, Object> all = new HashMap<>();
            all.put(authType, authData);
            user.put("authData", all);
            user.put("username", java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 25));
            user.save();
            user.sessionToken = LocalParseServer.get().openSession(user.getObjectId());
            becomeCurrent(user);
            return user;
        });
    }

    public static ParseUser become(String sessionToken) throws ParseException {
        ParseUser user = fromSession(sessionToken);
        if (user == null) throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "Invalid session token");
        becomeCurrent(user);
        return user;
    }

    public static Task<ParseUser> becomeInBackground(String sessionToken) {
        return Task.callInBackground(() -> become(sessionToken));
    }

    public static void logOut() {
        try {
            String token = getCurrentSessionToken();
            if (token != null) LocalParseServer.get().closeSession(token);
            becomeCurrent(null);
        } catch (ParseException ignored) {
            // The current user is dropped even when the store cannot be written.
        }
    }

    public static Task<Void> logOutInBackground() {
        return Task.callInBackground(() -> {
            logOut();
            return null;
        });
    }
}
