/*
 * Keeps one shared LruCache of size 20 whose entries are read by string key and cast to
 * ResultPayload. A null key returns null without touching the cache.
 */
package unnamed;

import androidx.collection.LruCache;

public final class ObjectCache {
    public static final ObjectCache INSTANCE = new ObjectCache();
    public final LruCache cache = new LruCache(20);

    public final ResultPayload get(String key) {
        return key == null ? null : (ResultPayload)this.cache.get(key);
    }
}
