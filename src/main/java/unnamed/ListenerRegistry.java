/*
 * Keeps listener callbacks with their executors in per-key concurrent maps. subscribe files every
 * callback under the CommonUtils class key, creating that map on first use while holding the
 * instance lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements EventBusPublisher, EventBusSubscriber {
    public final HashMap listenerMap;
    public ArrayDeque pendingQueue;
    /** ProfileInstallHandler's listener groups by registrant id, shared process-wide. */
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();

    public ListenerRegistry() {
        InlineExecutor inlineExecutor = InlineExecutor.INSTANCE;
        this.listenerMap = new HashMap();
        this.pendingQueue = new ArrayDeque();
    }

    public final void subscribe(Executor executor, EventBusHandler callback) {
        synchronized (this) {
            // The callback is the map key, so subscribing the same callback again replaces its
            // executor instead of adding a second entry.
            if (!this.listenerMap.containsKey(CommonUtils.class)) {
                this.listenerMap.put(CommonUtils.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) this.listenerMap.get(CommonUtils.class)).put(callback, executor);
        }
    }
}
