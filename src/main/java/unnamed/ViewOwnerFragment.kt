package unnamed

/** The fragment whose default view-model factory DispatchLambda's case 6 falls back on. */
typealias ViewOwnerFragment = androidx.fragment.app.Fragment
