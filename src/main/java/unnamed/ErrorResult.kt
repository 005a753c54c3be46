package unnamed

/** A use case's failure with its app error, under the name the use cases give it (the app's Result). */
typealias ErrorResult = fenbenor.me.core.Result.Failure
