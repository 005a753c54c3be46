package unnamed

import androidx.work.WorkManager
import java.util.UUID

/** WorkManager under the name DispatchRunnable's kinds 22 and 23 give it (they cancel work by id). */
typealias WorkControl = WorkManager

/** Cancels one work request, given its id in string form (DispatchRunnable kinds 22 and 23). */
object WorkIdActions {
    fun process(workManager: WorkManager, id: String) {
        workManager.cancelWorkById(UUID.fromString(id))
    }
}
