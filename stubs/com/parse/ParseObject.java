// Part of the local stand-in for the Parse Android SDK (no network): an object of a class, saved to and fetched from the local Parse store.
package com.parse;

import com.parse.boltsinternal.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParseObject {
    private final String className;
    private String objectId;
    private Date createdAt;
    private boolean dataAvailable;
    final Map<String, Object> values = new LinkedHashMap<>();
    /** Changes not yet saved: a value, or a JSON operation ({"__op": ...}). */
    final Map<String, Object> changes = new LinkedHashMap<>();

    public ParseObject(String className) {
        this.className = className;
        this.dataAvailable = true;
    }

    /**
     * Only _User, _Installation and _Session get subclasses here. A class registered with
     * ParseObject.registerSubclass still comes back as a plain ParseObject, whereas the SDK
     * returns the registered subclass.
     */
    public static ParseObject create(String className) {
        if ("_User".equals(className)) return new ParseUser();
        if ("_Installation".equals(className)) return new ParseInstallation();
        if ("_Session".equals(className)) return new ParseSession();
        return new ParseObject(className);
    }

    public static ParseObject createWithoutData(String className, String objectId) {
        ParseObject object = create(className);
        object.objectId = objectId;
        object.dataAvailable = false;
        return object;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ParseObject> T createWithoutData(Class<T> subclass, String objectId) {
        // Apart from ParseUser and ParseInstallation, the class name is the simple name, and any
        // ParseClassName annotation is ignored, unlike the SDK, which reads it. For example,
        // ParseSession.class gives "ParseSession" here, not "_Session".
        String className = subclass == ParseUser.class ? "_User"
                : subclass == ParseInstallation.class ? "_Installation" : subclass.getSimpleName();
        return (T) createWithoutData(className, objectId);
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public boolean isDirty() {
        return objectId == null || !changes.isEmpty();
    }

    public boolean isDirty(String key) {
        return changes.containsKey(key);
    }

    // Reading

    public Set<String> keySet() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(values.keySet()));
    }

    public boolean has(String key) {
        return containsKey(key);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    /**
     * On an object made without data and not yet fetched, this returns null, and the typed getters
     * below give null, 0 or false. The SDK throws IllegalStateException and tells the caller to
     * fetch first.
     */
    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public Number getNumber(String key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : null;
    }

    public int getInt(String key) {
        Number number = getNumber(key);
        return number == null ? 0 : number.intValue();
    }

    public long getLong(String key) {
        Number number = getNumber(key);
        return number == null ? 0 : number.longValue();
    }

    public double getDouble(String key) {
        Number number = getNumber(key);
        return number == null ? 0 : number.doubleValue();
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public Date getDate(String key) {
        Object value = values.get(key);
        return value instanceof Date ? (Date) value : null;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        Object value = values.get(key);
        if (value instanceof JSONArray) return (List<T>) decode(value);
        return value instanceof List ? (List<T>) value : null;
    }

    public JSONArray getJSONArray(String key) {
        Object value = values.get(key);
        if (value instanceof List) return (JSONArray) encode(value);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    public JSONObject getJSONObject(String key) {
        Object value = values.get(key);
        if (value instanceof Map) return (JSONObject) encode(value);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public ParseObject getParseObject(String key) {
        Object value = values.get(key);
        return value instanceof ParseObject ? (ParseObject) value : null;
    }

    // Writing

    public void put(String key, Object value) {
        if (value == null) throw new IllegalArgumentException("value may not be null.");
        values.put(key, value);
        changes.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
        JSONObject delete = new JSONObject();
        LocalParseServer.put(delete, "__op", "Delete");
        changes.put(key, delete);
    }

    public void increment(String key) {
        increment(key, 1);
    }

    public void increment(String key, Number amount) {
        Number old = getNumber(key);
        boolean whole = !(amount instanceof Double || amount instanceof Float || old instanceof Double || old instanceof Float);
        values.put(key, whole ? (Object) ((old == null ? 0 : old.longValue()) + amount.longValue())
                : (Object) ((old == null ? 0 : old.doubleValue()) + amount.doubleValue()));
        Object pending = changes.get(key);
        if (pending instanceof JSONObject && "Increment".equals(((JSONObject) pending).optString("__op"))) {
            amount = ((JSONObject) pending).optDouble("amount") + amount.doubleValue();
        } else if (pending != null) {
            changes.put(key, values.get(key));
            return;
        }
        JSONObject op = new JSONObject();
        LocalParseServer.put(op, "__op", "Increment");
        LocalParseServer.put(op, "amount", amount);
        changes.put(key, op);
    }

    // Saving, fetching, deleting

    public void save() throws ParseException {
        for (ParseObject child : unsavedChildren()) child.save();
        JSONObject encoded = new JSONObject();
        for (Map.Entry<String, Object> change : changes.entrySet()) {
            Object value = change.getValue();
            LocalParseServer.put(encoded, change.getKey(), value instanceof JSONObject ? value : encode(value));
        }
        addHiddenChanges(encoded);
        JSONObject stored = LocalParseServer.get().save(className, objectId, encoded);
        changes.clear();
        mergeFromServer(stored, Collections.emptySet());
    }

    /** Changes a subclass sends that are not visible fields. */
    void addHiddenChanges(JSONObject encoded) {
    }

    private List<ParseObject> unsavedChildren() {
        List<ParseObject> children = new ArrayList<>();
        for (Object value : changes.values()) {
            Collection<?> items = value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value);
            for (Object item : items) {
                if (item instanceof ParseObject && item != this && ((ParseObject) item).objectId == null) {
                    children.add((ParseObject) item);
                }
            }
        }
        return children;
    }

    public Task<Void> saveInBackground() {
        return Task.callInBackground(() -> {
            save();
            return null;
        });
    }

    /** Without a network to wait for, a save "eventually" is a save now. */
    public Task<Void> saveEventually() {
        return saveInBackground();
    }

    /**
     * Objects are saved one at a time in list order, whereas the SDK sends them as batched
     * requests.
     */
    public static <T extends ParseObject> void saveAll(List<T> objects) throws ParseException {
        for (T object : objects) object.save();
    }

    public static <T extends ParseObject> Task<Void> saveAllInBackground(List<T> objects) {
        return Task.callInBackground(() -> {
            saveAll(objects);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> T fetch() throws ParseException {
        if (objectId == null) throw new ParseException(ParseException.MISSING_REQUIRED_FIELD_ERROR, "Cannot fetch an unsaved object.");
        JSONObject stored = LocalParseServer.get().fetch(className, objectId);
        if (stored == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Object not found.");
        values.clear();
        mergeFromServer(stored, Collections.emptySet());
        for (Map.Entry<String, Object> change : changes.entrySet()) {
            if (!(change.getValue() instanceof JSONObject)) values.put(change.getKey(), change.getValue());
        }
        return (T) this;
    }

    public <T extends ParseObject> T fetchIfNeeded() throws ParseException {
        if (dataAvailable) {
            @SuppressWarnings("unchecked") T self = (T) this;
            return self;
        }
        return fetch();
    }

    /** Whether the object's fields are here (false for a pointer made without data until it is fetched). */
    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public <T extends ParseObject> Task<T> fetchInBackground() {
        return Task.callInBackground(this::fetch);
    }

    public void delete() throws ParseException {
        if (objectId != null) LocalParseServer.get().delete(className, objectId);
    }

    public Task<Void> deleteInBackground() {
        return Task.callInBackground(() -> {
            delete();
            return null;
        });
    }

    /** Takes the server's fields into this object, resolving the included pointer paths. */
    void mergeFromServer(JSONObject stored, Set<String> includes) {
        Iterator<String> keys = stored.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = stored.opt(key);
            switch (key) {
                case "objectId":
                    objectId = (String) value;
                    break;
                case "createdAt":
                    createdAt = LocalParseServer.parseDate(String.valueOf(value));
                    break;
                // The stored update time is dropped, so this stub keeps none and has no
                // getUpdatedAt, unlike the SDK.
                case "updatedAt":
                    break;
                case "sessionToken":
                    if (!"_Session".equals(className)) break;
                    // fall through: a session shows its token
                default:
                    values.put(key, resolve(decode(value), subIncludes(includes, key)));
            }
        }
        dataAvailable = true;
    }

    private static Set<String> subIncludes(Set<String> includes, String key) {
        Set<String> sub = null;
        for (String path : includes) {
            if (path.equals(key)) {
                if (sub == null) sub = new LinkedHashSet<>();
            } else if (path.startsWith(key + ".")) {
                if (sub == null) sub = new LinkedHashSet<>();
                sub.add(path.substring(key.length() + 1));
            }
        }
        return sub;
    }

    /** Fills pointed-to objects whose key is included (sub is null when it is not). */
    private static Object resolve(Object value, Set<String> sub) {
        if (sub == null) return value;
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(resolve(item, sub));
            return list;
        }
        if (value instanceof ParseObject) {
            ParseObject pointer = (ParseObject) value;
            JSONObject stored = LocalParseServer.get().fetch(pointer.className, pointer.objectId);
            if (stored != null) pointer.mergeFromServer(stored, sub);
        }
        return value;
    }

    static ParseObject fromServer(String className, JSONObject stored, Set<String> includes) {
        ParseObject object = create(className);
        object.mergeFromServer(stored, includes);
        return object;
    }

    // The JSON form kept by the local server

    static Object encode(Object value) {
        if (value instanceof ParseObject) {
            ParseObject object = (ParseObject) value;
            if (object.objectId == null) throw new IllegalStateException("Unable to encode an unsaved ParseObject");
            return LocalParseServer.pointer(object.className, object.objectId);
        }
        if (value instanceof Date) {
            JSONObject date = new JSONObject();
            LocalParseServer.put(date, "__type", "Date");
            LocalParseServer.put(date, "iso", LocalParseServer.formatDate((Date) value));
            return date;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) array.put(encode(item));
            return array;
        }
        if (value instanceof Object[]) {
            JSONArray array = new JSONArray();
            for (Object item : (Object[]) value) array.put(encode(item));
            return array;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                LocalParseServer.put(json, String.valueOf(entry.getKey()), encode(entry.getValue()));
            }
            return json;
        }
        if (value == null) return JSONObject.NULL;
        return value;
    }

    static Object decode(Object json) {
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) list.add(decode(array.opt(i)));
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            String type = object.optString("__type", "");
            if (type.equals("Date")) return LocalParseServer.parseDate(object.optString("iso"));
            if (type.equals("Pointer")) {
                return createWithoutData(object.optString("className"), object.optString("objectId"));
            }
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, decode(object.opt(key)));
            }
            return map;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
