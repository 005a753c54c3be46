package fenbenor.me.core

/** A repository's answer: the value, or the app error that stands in its place. */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Failure(val error: AppError) : Result<Nothing>()
}
