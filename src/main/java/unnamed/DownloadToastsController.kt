package unnamed

/**
 * Keeps the download toasts above the player sheet and the bottom bars of the main screen, and
 * tells the toasts whether the activity shows (BottomSheetInsetTracker under the name
 * MainActivity gives it).
 */
typealias DownloadToastsController = BottomSheetInsetTracker
