/*
 * Process-wide cache that maps strings to their JVM-interned copies. Its size is held near 280
 * entries by clearing the whole map once that count is reached.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class StringInternCache extends ConcurrentHashMap {
    public static final StringInternCache instance = new StringInternCache();
    public final ReentrantLock lock = new ReentrantLock();

    public StringInternCache() {
        super(280, 0.8f, 4);
    }

    public final String intern(String value) {
        String cached = (String) get(value);
        if (cached != null) {
            return cached;
        }
        // tryLock lets one thread clear while the others skip it without waiting. The size is
        // checked again under the lock because another thread may already have cleared. The map
        // can briefly grow past 280 while the lock is held elsewhere.
        if (size() >= 280 && lock.tryLock()) {
            try {
                if (size() >= 280) {
                    clear();
                }
            } finally {
                lock.unlock();
            }
        }
        String interned = value.intern();
        put(interned, interned);
        return interned;
    }
}
