/*
 * Value key that pairs a resource key with a full flag, so the full and non-full forms of one
 * resource are cached as separate entries.
 */
package unnamed;

public final class CacheKey {
    public final boolean isFull;
    public final ResourceKey key;

    public CacheKey(ResourceKey key, boolean isFull) {
        this.key = key;
        this.isFull = isFull;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) obj;
            return cacheKey.key.equals(this.key) && cacheKey.isFull == this.isFull;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The key hash is folded with 1000003 and then XORed with the flag's hash, so two keys
        // that differ only in isFull hash differently.
        return (Boolean.valueOf(this.isFull).hashCode() ^ ((this.key.hashCode() ^ 1000003) * 1000003));
    }
}
