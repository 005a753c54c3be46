// Reaches Compose's published snapshot helpers (the thread's snapshot, entering and leaving a non-observable read) that Kotlin outside the runtime can't call.
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.jvm.functions.Function1;

public final class SnapshotReads {
    private SnapshotReads() {}

    public static Snapshot current() {
        return Snapshot.Companion.getCurrentThreadSnapshot();
    }

    public static Function1<Object, kotlin.Unit> readObserver(Snapshot snapshot) {
        return snapshot.getReadObserver();
    }

    public static Snapshot enterNonObservable(Snapshot snapshot) {
        return Snapshot.Companion.makeCurrentNonObservable(snapshot);
    }

    public static void restore(Snapshot snapshot, Snapshot previous, Function1<Object, kotlin.Unit> readObserver) {
        Snapshot.Companion.restoreNonObservable(snapshot, previous, readObserver);
    }
}
