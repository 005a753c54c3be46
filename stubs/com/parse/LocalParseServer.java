// Part of the local stand-in for the Parse Android SDK (no network): the backend, keeping classes, users, sessions and config in one JSON file under the app's files dir.
package com.parse;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

final class LocalParseServer {
    private static final String HIDDEN_PASSWORD = "_hashed_password";
    private static LocalParseServer instance;

    private final File file;
    private final JSONObject root;
    private final SecureRandom random = new SecureRandom();

    private LocalParseServer(File file) {
        this.file = file;
        this.root = load(file);
    }

    static synchronized void start(Context context) {
        instance = new LocalParseServer(new File(new File(context.getFilesDir(), "parse"), "store.json"));
    }

    static synchronized LocalParseServer get() {
        if (instance == null) throw new IllegalStateException("Parse.initialize has not been called");
        return instance;
    }

    private static JSONObject load(File file) {
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) break;
                    read += n;
                }
                return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            } catch (IOException | JSONException ignored) {
                // An unreadable store starts empty.
            }
        }
        return new JSONObject();
    }

    private void persist() throws ParseException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new ParseException(ParseException.OTHER_CAUSE, "Cannot create " + dir);
        }
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ParseException(ParseException.OTHER_CAUSE, "Cannot write the Parse store", e);
        }
        if (!temp.renameTo(file)) throw new ParseException(ParseException.OTHER_CAUSE, "Cannot replace " + file);
    }

    private JSONObject section(String name) {
        JSONObject section = root.optJSONObject(name);
        if (section == null) {
            section = new JSONObject();
            put(root, name, section);
        }
        return section;
    }

    private JSONObject table(String className) {
        JSONObject classes = section("classes");
        JSONObject table = classes.optJSONObject(className);
        if (table == null) {
            table = new JSONObject();
            put(classes, className, table);
        }
        return table;
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored fields of one object, without hidden ones, or null. */
    synchronized JSONObject fetch(String className, String objectId) {
        // Objects are returned whatever ACL field they hold, since no caller identity is checked,
        // unlike Parse Server, which enforces ACLs on reads.
        JSONObject stored = table(className).optJSONObject(objectId);
        return stored == null ? null : visible(objectId, stored);
    }

    /** A copy of a stored object without hidden fields; its key in the file is its objectId. */
    private static JSONObject visible(String objectId, JSONObject stored) {
        JSONObject result = copy(stored);
        result.remove(HIDDEN_PASSWORD);
        if (!result.has("objectId")) put(result, "objectId", objectId);
        return result;
    }

    /** Applies REST-style changes to an object (creating it when objectId is null) and returns its stored fields. */
    synchronized JSONObject save(String className, String objectId, JSONObject changes) throws ParseException {
        JSONObject table = table(className);
        JSONObject stored;
        String now = formatDate(new Date());
        if (objectId == null) {
            objectId = newObjectId();
            stored = new JSONObject();
            put(stored, "objectId", objectId);
            put(stored, "createdAt", now);
        } else {
            stored = table.optJSONObject(objectId);
            if (stored == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Object not found.");
            stored = copy(stored);
        }
        if ("_User".equals(className)) checkUser(table, objectId, changes);
        Iterator<String> keys = changes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object change = changes.opt(key);
            if ("_User".equals(className) && "password".equals(key)) {
                // Passwords are kept as a random salt, a colon and the hex SHA-256 of salt plus
                // password, whereas Parse Server hashes passwords with bcrypt.
                String salt = newObjectId();
                put(stored, HIDDEN_PASSWORD, salt + ":" + hash(salt, String.valueOf(change)));
            } else {
                applyChange(stored, key, change);
            }
        }
        put(stored, "updatedAt", now);
        put(table, objectId, stored);
        persist();
        return visible(objectId, stored);
    }

    private static void checkUser(JSONObject table, String objectId, JSONObject changes) throws ParseException {
        String username = changes.optString("username", null);
        if (username == null) return;
        Iterator<String> ids = table.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            JSONObject other = table.optJSONObject(id);
            if (!id.equals(objectId) && other != null && username.equals(other.optString("username", null))) {
                throw new ParseException(ParseException.USERNAME_TAKEN, "Account already exists for this username.");
            }
        }
    }

    /**
     * Only the Delete and Increment operations are applied; any other "__op" object, such as Add,
     * AddUnique or Remove, leaves the field unchanged here, whereas Parse Server applies those
     * array operations to the field.
     */
    private static void applyChange(JSONObject stored, String key, Object change) {
        JSONObject op = change instanceof JSONObject ? (JSONObject) change : null;
        String kind = op == null ? null : op.optString("__op", null);
        if (kind == null) {
            put(stored, key, change);
        } else if (kind.equals("Delete")) {
            stored.remove(key);
        } else if (kind.equals("Increment")) {
            Object old = stored.opt(key);
            double amount = op.optDouble("amount", 0);
            double base = old instanceof Number ? ((Number) old).doubleValue() : 0;
            double sum = base + amount;
            boolean whole = (old == null || old instanceof Integer || old instanceof Long) && amount == Math.rint(amount);
            put(stored, key, whole ? (Object) (long) sum : (Object) sum);
        }
    }

    synchronized void delete(String className, String objectId) throws ParseException {
        if (table(className).remove(objectId) == null) {
            throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Object not found.");
        }
        persist();
    }

    /** Every stored object of a class, in creation order. */
    synchronized List<JSONObject> all(String className) {
        List<JSONObject> result = new ArrayList<>();
        JSONObject table = table(className);
        Iterator<String> ids = table.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            JSONObject stored = table.optJSONObject(id);
            if (stored != null) result.add(visible(id, stored));
        }
        return result;
    }

    /** The user whose password matches, or null. */
    synchronized JSONObject checkPassword(String username, String password) {
        JSONObject table = table("_User");
        Iterator<String> ids = table.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            JSONObject stored = table.optJSONObject(id);
            if (stored == null || !username.equals(stored.optString("username", null))) continue;
            String[] saltAndHash = stored.optString(HIDDEN_PASSWORD, ":").split(":", 2);
            if (saltAndHash.length == 2 && hash(saltAndHash[0], password).equals(saltAndHash[1])) return visible(id, stored);
        }
        return null;
    }

    /** Whether a user has a password. */
    synchronized boolean hasPassword(String userId) {
        JSONObject stored = table("_User").optJSONObject(userId);
        return stored != null && stored.has(HIDDEN_PASSWORD);
    }

    /** Opens a session for a user and returns its token. */
    synchronized String openSession(String userId) throws ParseException {
        String token = "r:" + UUID.randomUUID().toString().replace("-", "");
        JSONObject changes = new JSONObject();
        put(changes, "sessionToken", token);
        put(changes, "user", pointer("_User", userId));
        save("_Session", null, changes);
        return token;
    }

    /** The session with that token, or null. */
    synchronized JSONObject session(String token) {
        for (JSONObject session : all("_Session")) {
            if (token != null && token.equals(session.optString("sessionToken", null))) return session;
        }
        return null;
    }

    synchronized void closeSession(String token) throws ParseException {
        JSONObject session = session(token);
        if (session != null) delete("_Session", session.optString("objectId"));
    }

    synchronized JSONObject config() {
        return copy(section("config"));
    }

    synchronized String meta(String key) {
        return section("meta").optString(key, null);
    }

    synchronized void setMeta(String key, String value) throws ParseException {
        if (value == null) section("meta").remove(key);
        else put(section("meta"), key, value);
        persist();
    }

    static JSONObject pointer(String className, String objectId) {
        JSONObject pointer = new JSONObject();
        put(pointer, "__type", "Pointer");
        put(pointer, "className", className);
        put(pointer, "objectId", objectId);
        return pointer;
    }

    static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    static Date parseDate(String iso) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(iso);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private String newObjectId() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 10; i++) id.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return id.toString();
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format(Locale.US, "%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
