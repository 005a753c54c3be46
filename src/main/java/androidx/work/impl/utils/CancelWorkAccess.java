package androidx.work.impl.utils;

import androidx.work.impl.WorkManagerImpl;
import java.util.UUID;

/** Reaches CancelWorkRunnable's package-private cancel (the work's and its dependents' cancellation, run inside the caller's transaction). */
public final class CancelWorkAccess {
    private CancelWorkAccess() {
    }

    public static void cancel(WorkManagerImpl workManager, UUID id) {
        CancelWorkRunnable.forId(id, workManager).cancel(workManager, id.toString());
    }
}
