/*
 * Holds a set of providers and, on each synchronized refresh, rebuilds the resolver from a map of
 * them and records the chosen name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.logging.Logger;

public final class DnsResolverSelector {
    public static final Logger logger = Logger.getLogger(DnsResolverSelector.class.getName());
    public static DnsResolverSelector instance;
    public String currentName = "unknown";
    /**
     * LinkedHashSet keeps insertion order, which decides which provider refresh stores.
     */
    public final LinkedHashSet providers = new LinkedHashSet();
    public re7 resolver = ypc.h;

    // Keeps the first provider for the scheme and the name with the highest priority.
    public final synchronized void refresh() {
        String str = "unknown";
        HashMap hashMap = new HashMap();
        Iterator it = providers.iterator();
        int bestPriority = Integer.MIN_VALUE;
        while (it.hasNext()) {
            vt9 provider = (vt9) it.next();
            provider.getClass();
            // Every provider uses the key "dns", so the map ends with at most one entry: the first
            // provider iterated.
            vt9 existing = (vt9) hashMap.get("dns");
            if (existing == null) {
                existing = provider;
                hashMap.put("dns", existing);
            }
            // The priority is fixed at 5, so the name becomes "dns" at the first provider and
            // stays "unknown" when the set is empty.
            if (bestPriority < 5) {
                bestPriority = 5;
                str = "dns";
            }
        }
        this.resolver = re7.e(hashMap);
        this.currentName = str;
    }
}
