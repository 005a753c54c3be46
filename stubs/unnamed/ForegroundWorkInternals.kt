// Stand-in for WorkManager's shrunk foreground updater and processor state (package-private in the library) that DeferredAction case 14 reads: nothing in the app makes them; the library's own updater moves workers to the foreground.
package unnamed

import android.content.Context
import android.os.PowerManager
import androidx.work.impl.model.WorkSpecDao

/** A worker's foreground updater: the work specs and the processor. */
class WorkItemHolder(@JvmField val workSpecDao: WorkSpecDao, @JvmField val processor: ForegroundWorkProcessor)

/** The processor's state: its lock, the enqueued and foreground workers, the wake lock and the context. */
class ForegroundWorkProcessor(@JvmField val context: Context) {
    @JvmField
    val lock = Any()

    @JvmField
    val enqueued = HashMap<String, WorkerWrapper>()

    @JvmField
    val foreground = HashMap<String, WorkerWrapper>()

    @JvmField
    var wakeLock: PowerManager.WakeLock? = null
}

/** The processor's log tag. */
object ForegroundProcessor {
    const val TAG = "WM-Processor"
}
