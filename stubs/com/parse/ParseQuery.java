// Part of the local stand-in for the Parse Android SDK (no network): queries over the local Parse store, with a result cache for the cache policies.
package com.parse;

import com.parse.boltsinternal.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParseQuery<T extends ParseObject> {
    /**
     * The Parse SDK's CachePolicy also has CACHE_THEN_NETWORK, which this stub's enum lacks, so
     * code that names it does not compile against the stub.
     */
    public enum CachePolicy { IGNORE_CACHE, CACHE_ONLY, NETWORK_ONLY, CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE }

    private static final class CachedResult {
        final long time = System.currentTimeMillis();
        final List<JSONObject> objects;

        CachedResult(List<JSONObject> objects) {
            this.objects = objects;
        }
    }

    private static final Map<String, CachedResult> CACHE = Collections.synchronizedMap(new HashMap<>());

    private final String className;
    /** key -> a value to equal, or a map of operators ("$in", "$exists"). */
    private final Map<String, Object> where = new LinkedHashMap<>();
    private final List<ParseQuery<T>> orQueries = new ArrayList<>();
    private final Set<String> includes = new LinkedHashSet<>();
    private final List<String> order = new ArrayList<>();
    private Set<String> selectedKeys;
    private int limit = -1;
    private int skip;
    private CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;
    private long maxCacheAge = Long.MAX_VALUE;

    public ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<>(className);
    }

    /** A query for objects that match any of the given queries of one class. */
    public static <T extends ParseObject> ParseQuery<T> or(List<ParseQuery<T>> queries) {
        if (queries.isEmpty()) throw new IllegalArgumentException("Can't take an or of an empty list of queries");
        // Only the first query's class is used, and the classes are never compared. The Parse SDK
        // throws IllegalArgumentException when the queries are on different classes.
        ParseQuery<T> result = new ParseQuery<>(queries.get(0).className);
        result.orQueries.addAll(queries);
        return result;
    }

    // Constraints

    public ParseQuery<T> whereEqualTo(String key, Object value) {
        where.put(key, value == null ? null : ParseObject.encode(value));
        return this;
    }

    public ParseQuery<T> whereContainedIn(String key, Collection<?> values) {
        operators(key).put("$in", ParseObject.encode(values));
        return this;
    }

    public ParseQuery<T> whereExists(String key) {
        operators(key).put("$exists", true);
        return this;
    }

    public ParseQuery<T> whereDoesNotExist(String key) {
        operators(key).put("$exists", false);
        return this;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> operators(String key) {
        Object old = where.get(key);
        if (old instanceof Map) return (Map<String, Object>) old;
        Map<String, Object> operators = new LinkedHashMap<>();
        where.put(key, operators);
        return operators;
    }

    public ParseQuery<T> include(String key) {
        includes.add(key);
        return this;
    }

    public ParseQuery<T> selectKeys(Collection<String> keys) {
        selectedKeys = new LinkedHashSet<>(keys);
        return this;
    }

    public ParseQuery<T> orderByAscending(String key) {
        order.clear();
        order.add(key);
        return this;
    }

    public ParseQuery<T> orderByDescending(String key) {
        order.clear();
        order.add("-" + key);
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public ParseQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public ParseQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public ParseQuery<T> setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    public ParseQuery<T> setMaxCacheAge(long maxAgeInMilliseconds) {
        this.maxCacheAge = maxAgeInMilliseconds;
        return this;
    }

    public void clearCachedResult() {
        CACHE.remove(cacheKey());
    }

    public static void clearAllCachedResults() {
        CACHE.clear();
    }

    private String cacheKey() {
        StringBuilder key = new StringBuilder(className).append(' ').append(ParseObject.encode(where))
                .append(' ').append(order).append(' ').append(includes).append(' ').append(selectedKeys)
                .append(' ').append(limit).append(' ').append(skip).append(' ').append(ParseUser.getCurrentSessionToken());
        for (ParseQuery<T> query : orQueries) key.append(" | ").append(query.cacheKey());
        return key.toString();
    }

    // Running

    public List<T> find() throws ParseException {
        String key = cacheKey();
        CachedResult cached = CACHE.get(key);
        if (cached != null && System.currentTimeMillis() - cached.time > maxCacheAge) cached = null;
        switch (cachePolicy) {
            case CACHE_ONLY:
                if (cached == null) throw new ParseException(ParseException.CACHE_MISS, "results not cached");
                return toObjects(cached.objects);
            case CACHE_ELSE_NETWORK:
                if (cached != null) return toObjects(cached.objects);
                break;
            case IGNORE_CACHE:
                return toObjects(run());
            // NETWORK_ONLY and NETWORK_ELSE_CACHE both read the local store and then store the
            // rows. There is no network failure here to fall back from, so NETWORK_ELSE_CACHE
            // never returns cached rows, unlike the Parse SDK.
            default:
                break;
        }
        List<JSONObject> rows = run();
        CACHE.put(key, new CachedResult(rows));
        return toObjects(rows);
    }

    public Task<List<T>> findInBackground() {
        return Task.callInBackground(this::find);
    }

    public T getFirst() throws ParseException {
        int oldLimit = limit;
        limit = 1;
        try {
            List<T> found = find();
            if (found.isEmpty()) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no results found for query");
            return found.get(0);
        } finally {
            limit = oldLimit;
        }
    }

    public Task<T> getFirstInBackground() {
        return Task.callInBackground(this::getFirst);
    }

    public T get(String objectId) throws ParseException {
        ParseQuery<T> query = new ParseQuery<>(className);
        query.where.putAll(where);
        query.includes.addAll(includes);
        query.cachePolicy = cachePolicy;
        query.whereEqualTo("objectId", objectId);
        return query.getFirst();
    }

    public Task<T> getInBackground(String objectId) {
        return Task.callInBackground(() -> get(objectId));
    }

    public int count() throws ParseException {
        // Counts straight from the local store and never reads or fills the cache, whatever the
        // cache policy. In the Parse SDK, count follows the query's cache policy.
        return matching().size();
    }

    public Task<Integer> countInBackground() {
        return Task.callInBackground(this::count);
    }

    /** The stored objects that match, sorted, skipped and limited (at most 100 when no limit is set). */
    private List<JSONObject> run() {
        List<JSONObject> rows = matching();
        if (!order.isEmpty()) {
            String key = order.get(0);
            boolean descending = key.startsWith("-");
            String field = descending ? key.substring(1) : key;
            rows.sort((a, b) -> {
                int result = compare(lookup(a, field), lookup(b, field));
                return descending ? -result : result;
            });
        }
        int from = Math.min(skip, rows.size());
        int to = Math.min(rows.size(), from + (limit < 0 ? 100 : limit));
        return new ArrayList<>(rows.subList(from, to));
    }

    private List<JSONObject> matching() {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : LocalParseServer.get().all(className)) {
            if (matches(row)) rows.add(row);
        }
        return rows;
    }

    private boolean matches(JSONObject row) {
        if (!orQueries.isEmpty()) {
            boolean any = false;
            for (ParseQuery<T> query : orQueries) any |= query.matches(row);
            if (!any) return false;
        }
        for (Map.Entry<String, Object> constraint : where.entrySet()) {
            Object actual = lookup(row, constraint.getKey());
            Object expected = constraint.getValue();
            if (expected instanceof Map) {
                Map<?, ?> operators = (Map<?, ?>) expected;
                if (operators.containsKey("$exists") && (actual != null) != (Boolean) operators.get("$exists")) return false;
                if (operators.containsKey("$in")) {
                    JSONArray options = (JSONArray) operators.get("$in");
                    boolean found = false;
                    for (int i = 0; i < options.length() && !found; i++) found = matchesValue(actual, options.opt(i));
                    if (!found) return false;
                }
            } else if (expected == null) {
                if (actual != null) return false;
            } else if (!matchesValue(actual, expected)) {
                return false;
            }
        }
        return true;
    }

    /** Equal values, a pointer and its id, or an array holding the value. */
    private static boolean matchesValue(Object actual, Object expected) {
        if (actual instanceof JSONArray && !(expected instanceof JSONArray)) {
            JSONArray array = (JSONArray) actual;
            for (int i = 0; i < array.length(); i++) if (matchesValue(array.opt(i), expected)) return true;
            return false;
        }
        Object a = canonical(actual);
        Object e = canonical(expected);
        if (a instanceof String && ((String) a).startsWith("Pointer$") && e instanceof String
                && ((String) a).endsWith("$" + e)) {
            return true;
        }
        return a != null && a.equals(e);
    }

    private static Object canonical(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            String type = json.optString("__type", "");
            if (type.equals("Pointer")) return "Pointer$" + json.optString("className") + "$" + json.optString("objectId");
            if (type.equals("Date")) return json.optString("iso");
            return json.toString();
        }
        if (value instanceof JSONArray) return value.toString();
        if (value instanceof Number) return ((Number) value).doubleValue();
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        Object ca = canonical(a);
        Object cb = canonical(b);
        if (ca == null || cb == null) return ca == null ? (cb == null ? 0 : -1) : 1;
        if (ca.getClass() == cb.getClass() && ca instanceof Comparable) return ((Comparable) ca).compareTo(cb);
        return String.valueOf(ca).compareTo(String.valueOf(cb));
    }

    /** A field of a stored row, following dots into nested objects. */
    private static Object lookup(JSONObject row, String path) {
        Object value = row;
        for (String part : path.split("\\.")) {
            if (!(value instanceof JSONObject)) return null;
            value = ((JSONObject) value).opt(part);
        }
        return value == JSONObject.NULL ? null : value;
    }

    @SuppressWarnings("unchecked")
    private List<T> toObjects(List<JSONObject> rows) {
        List<T> objects = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject fields = row;
            if (selectedKeys != null) {
                fields = new JSONObject();
                for (String key : new String[] {"objectId", "createdAt", "updatedAt"}) {
                    LocalParseServer.put(fields, key, row.opt(key));
                }
                for (String key : selectedKeys) {
                    if (row.has(key)) LocalParseServer.put(fields, key, row.opt(key));
                }
            }
            objects.add((T) ParseObject.fromServer(className, fields, includes));
        }
        return objects;
    }
}
