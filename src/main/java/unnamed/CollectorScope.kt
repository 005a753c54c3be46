package unnamed

/** The scope the FP SDK's fingerprint collector runs in (DispatchLambda's case 23); the SDK is not in the tree, so nothing implements it. */
interface CollectorScope
