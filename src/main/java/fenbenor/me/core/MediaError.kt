package fenbenor.me.core

/**
 * Unlike AppError, message comes before cause in this constructor.
 */
class MediaError(val code: Int, message: String?, cause: Throwable?) : AppError(cause, message) {
    constructor(code: Int, cause: Throwable?) : this(code, null, cause)
}
