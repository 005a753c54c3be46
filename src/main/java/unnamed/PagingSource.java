/*
 * Base for a paged data source. Subclasses load pages and compute a refresh key, while invalidate
 * marks the source invalid once and runs its pending callbacks. The invalidation flag, lock
 * object, callback list and action all live in invalidationTracker.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PagingSource {

    public final MultiTypeHolder2 invalidationTracker;

    public abstract Object load(LoadRequest params, ContinuationImpl continuation);

    public abstract Integer getRefreshKey(PagingState state);

    public PagingSource() {
        this.invalidationTracker = new MultiTypeHolder2(new InvalidateAction(22));
    }

    public final void invalidate() {
        boolean needToSignalCallbacks = false;
        // An unlocked fast path: once the flag is set, repeat calls return immediately.
        if (this.invalidationTracker.flag) {
            return;
        }
        List callbacks = null;
        // The flag is checked again under the lock, so only one caller sets it and takes the
        // pending callbacks. That caller clears the shared list inside the lock.
        synchronized ((ProfileInstallHandler) this.invalidationTracker.second) {
            if (!this.invalidationTracker.flag) {
                needToSignalCallbacks = true;
                this.invalidationTracker.flag = true;
                callbacks = CollectionsKt.y0((ArrayList) this.invalidationTracker.third);
                ((ArrayList) this.invalidationTracker.third).clear();
            }
        }
        // Callbacks run outside the lock, each passed to the action held in the tracker.
        if (needToSignalCallbacks) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((InvalidateAction) this.invalidationTracker.first).invoke(it.next());
            }
        }
        // Logs only from the call that flipped the flag, and only when the "Paging" tag is
        // loggable at level 3 (DEBUG).
        if (needToSignalCallbacks && Build.ID != null && Log.isLoggable("Paging", 3)) {
            Log.d("Paging", "Invalidated PagingSource " + this, null);
        }
    }
}
