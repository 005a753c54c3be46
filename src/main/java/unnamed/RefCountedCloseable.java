/*
 * A Closeable handle onto one cache entry. Closing it once lowers the entry's lock count under the
 * cache's monitor. When that count reaches zero while the entry is pending removal, the entry is
 * removed from the cache.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import kotlin.Unit;
import kotlin.text.Regex;

public final class RefCountedCloseable implements Closeable {
    public final EntryCache owner;
    public final CacheEntry entry;
    public boolean closed;

    public RefCountedCloseable(EntryCache owner, CacheEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        // The closed flag makes close idempotent: repeat calls do nothing, so each handle lowers
        // the count at most once.
        if (!closed) {
            closed = true;
            EntryCache cache = owner;
            // Synchronizing on the cache makes the decrement and removal atomic with respect to
            // other code locking the same cache. For example, a count of 2 with pendingRemoval
            // drops to 1 and is kept; the next handle's close drops it to 0 and removes it.
            synchronized (cache) {
                CacheEntry cacheEntry = entry;
                int i = cacheEntry.lockCount - 1;
                cacheEntry.lockCount = i;
                // Last reader gone: drop an entry that was already marked for removal.
                if (i == 0 && cacheEntry.pendingRemoval) {
                    Regex keyPattern = EntryCache.KEY_PATTERN;
                    cache.removeEntry(cacheEntry);
                }
                Unit done = Unit.INSTANCE;
            }
        }
    }
}
