package unnamed

/*
 * Names that MainActivity gives to library types and to the runtime helpers.
 */
typealias LifecycleStage = androidx.lifecycle.Lifecycle.State
typealias UniqueWorkPolicy = androidx.work.ExistingWorkPolicy
typealias SnackbarMessage = com.google.android.material.snackbar.Snackbar
typealias WorkManagers = androidx.work.WorkManager

/** The failed-check helper (throws IllegalStateException with the message). */
typealias Assertions = Failures
