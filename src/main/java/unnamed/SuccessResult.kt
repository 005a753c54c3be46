package unnamed

/** A use case's value, under the name the use cases give it (the app's Result). */
typealias SuccessResult<T> = fenbenor.me.core.Result.Success<T>
