package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;

/**
 * The session's entries by key: primary checks the owner that asks, secondary is the mutex held
 * while an entry is made, entries may be read and written from several threads.
 */
public final class MultiHolder {
    public Function1 primary;
    public Mutex secondary;
    public ConcurrentHashMap entries;
}
