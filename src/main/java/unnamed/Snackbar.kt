package unnamed

/** Material's Snackbar under the name the onboarding controller imports it by. */
typealias Snackbar = com.google.android.material.snackbar.Snackbar
