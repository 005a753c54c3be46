package fenbenor.me.core

/**
 * Catch-all wrapper; its message comes from the wrapped cause.
 */
class OtherError(cause: Throwable?) : AppError(cause, null)
