// Stand-in for Firebase components' lazy set of a set-multibinding (the SDK is not served): providers are queued
// until the set is first read, then each new one is resolved at once (DispatchRunnable's last kind).
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyProviderSet {
    /** The resolved values; null until the set is first read. */
    public volatile Set<Object> values;

    /** Providers waiting for the first read. */
    public final Set<ValueProvider> pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap<>());
}
