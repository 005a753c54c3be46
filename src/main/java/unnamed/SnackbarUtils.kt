package unnamed

/** The snackbar helper (showSnackbar) under the name the paywall-or-ads dialog gives it. */
typealias SnackbarUtils = AuthFlowUi
