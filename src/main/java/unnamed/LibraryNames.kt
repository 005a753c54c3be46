package unnamed

/*
 * Names that MainActivity gives to library types.
 */
typealias LifecycleStage = androidx.lifecycle.Lifecycle.State
typealias UniqueWorkPolicy = androidx.work.ExistingWorkPolicy
typealias SnackbarMessage = com.google.android.material.snackbar.Snackbar
typealias WorkManagers = androidx.work.WorkManager
