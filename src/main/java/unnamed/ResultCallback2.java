/*
 * Completion callback for one keyed request in the shared PendingRequests.requests map. Mode 0
 * casts the result to ResultPayload and any other mode casts it to Throwable. A mismatched object
 * throws ClassCastException before the key is removed or done is set.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultCallback2 implements ResultCallback {
    public final AtomicBoolean done;
    public final String key;
    public final int mode;

    public ResultCallback2(String key, AtomicBoolean done, int mode) {
        this.mode = mode;
        this.key = key;
        this.done = done;
    }

    // Either outcome removes the pending request; the last one to finish triggers the completion hook.
    @Override
    public final void onResult(Object obj) {
        int mode = this.mode;
        AtomicBoolean done = this.done;
        String key = this.key;
        switch (mode) {
            case 0: {
                ResultPayload result = (ResultPayload) obj;
                HashMap requests = PendingRequests.requests;
                // Removing a key that is already gone changes nothing, but the size check below
                // still runs.
                requests.remove(key);
                done.set(true);
                // For example, two keys pending: the first callback leaves size 1 and returns, and
                // the second leaves 0 and calls onAllFinished. A repeated callback on an empty map
                // calls it again.
                if (requests.size() == 0) {
                    PendingRequests.onAllFinished();
                    return;
                }
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                HashMap requests = PendingRequests.requests;
                requests.remove(key);
                done.set(true);
                if (requests.size() == 0) {
                    PendingRequests.onAllFinished();
                    return;
                }
                return;
            }
        }
    }
}
