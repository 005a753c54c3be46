package unnamed

import android.net.ConnectivityManager
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.work.Data
import androidx.work.Logger
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkSpec

// The merged lambda classes (DispatchLambda3, LambdaSwitch, SwitchDispatchFunction, MultiLambda2,
// ActionRunnable...) name these library and app types under other names.

/** The changed flags a restart block passes on: [ComposeFlags.update]. */
typealias ChangedFlags = ComposeFlags

/** A value made on first read (kotlin's Lazy). */
typealias LazyRef<T> = Lazy<T>

/** A value made on first read (kotlin's Lazy). */
typealias LazyHolder<T> = Lazy<T>

/** A snapshot state read for its current value. */
typealias SnapshotValue = State<Any?>

/** androidx.work's logger. */
typealias LoggerHub = Logger

/** A work's state. */
typealias WorkState = WorkInfo.State

/** A work's input or progress data. */
typealias WorkData = Data

/** A work's progress row. */
typealias ProgressEntry = WorkProgress

/** A work's spec, as the request builder holds it. */
typealias WorkSpecEntry = WorkSpec

/** The network callback that a network constraint registers. */
typealias ConstraintNetworkCallback = ConnectivityManager.NetworkCallback

/** The network request part of a work's constraints. */
typealias NetworkRequestHolder = NetworkRequestSpec

/** A one-time work request builder. */
typealias OneTimeTaskBuilder = WorkRequestBuilder

/** A one-time work request builder. */
typealias TaskRequestBuilder = WorkRequestBuilder

/** A one-time work request. */
typealias OneTimeTask = OneTimeWorkRequest

/** The work manager that enqueues requests. */
typealias TaskScheduler = androidx.work.WorkManager

/** The on-screen keyboard that Compose shows and hides. */
typealias SoftKeyboard = SoftwareKeyboardController
