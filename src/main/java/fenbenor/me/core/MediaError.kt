package fenbenor.me.core

/**
 * Unlike AppError, message comes before cause in this constructor.
 */
class MediaError(val code: Int, message: String?, cause: Throwable?) : AppError(cause, message) {
    constructor(code: Int, cause: Throwable?) : this(code, null, cause)

    /** A failed start of playback, with the code that the audio service's failed loads carry. */
    constructor(cause: Throwable?) : this(1231494, null, cause)
}
