package unnamed

import androidx.work.impl.utils.SerialExecutorAccess
import androidx.work.impl.utils.SerialExecutorImpl

/** WorkManager's serial executor, whose queued task (DispatchRunnable kind 9) schedules the next when it ends. */
typealias SerialTaskQueue = SerialExecutorImpl

fun SerialExecutorImpl.scheduleNext() = SerialExecutorAccess.scheduleNext(this)

/** The platform version under the name kind 16 reads it by. */
val SdkVersion.current: Int get() = sdkInt

/** In-app messaging's debug log (kind 3), under its tag. */
fun DebugLog.debug(message: String) = log("FIAM.Headless", message)

/** Kind 26: the failure's message, under the name the payment screen's helper gives it. */
fun ComposableHelper.errorMessage(error: fenbenor.me.core.AppError, context: android.content.Context): String = messageFor(error, context)
