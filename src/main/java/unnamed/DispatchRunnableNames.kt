package unnamed

import androidx.work.impl.utils.SerialExecutorAccess
import androidx.work.impl.utils.SerialExecutorImpl

/** WorkManager's serial executor, whose queued task (DispatchRunnable kind 9) schedules the next when it ends. */
typealias SerialTaskQueue = SerialExecutorImpl

fun SerialExecutorImpl.scheduleNext() = SerialExecutorAccess.scheduleNext(this)
