package unnamed

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkAccess
import java.util.UUID

/**
 * A merged runnable whose [kind] selects what it does; kind 21 (SwitchedAction's case 8, run in
 * WorkManager's database transaction) cancels the work [first] manages under the id [second].
 */
class IndexedRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            21 -> CancelWorkAccess.cancel(first as WorkManagerImpl, second as UUID)
        }
    }
}
