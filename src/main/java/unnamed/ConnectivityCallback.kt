package unnamed

/** The FP SDK's network callback (DispatchLambda's case 24 unregisters it), by its platform type. */
typealias ConnectivityCallback = android.net.ConnectivityManager.NetworkCallback
