package spay.internal

/** What the SDK logs through (SPaySdkApp.loggingContract, wrapped by its logger); its calls are not in the tree. */
interface LoggingContract
