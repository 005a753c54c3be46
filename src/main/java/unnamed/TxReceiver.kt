package unnamed

/** The FP SDK's broadcast receiver (DispatchLambda's case 27 unregisters it), by its platform type. */
typealias TxReceiver = android.content.BroadcastReceiver
