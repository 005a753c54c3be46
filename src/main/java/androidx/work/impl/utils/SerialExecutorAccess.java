package androidx.work.impl.utils;

/** Reaches the serial executor's package-private scheduleNext, which its own queued tasks call when they end. */
public final class SerialExecutorAccess {
    private SerialExecutorAccess() {
    }

    public static void scheduleNext(SerialExecutorImpl executor) {
        executor.scheduleNext();
    }
}
