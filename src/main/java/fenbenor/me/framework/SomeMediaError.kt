package fenbenor.me.framework

/** A failure of the media (signing) check, with what failed. */
class SomeMediaError(cause: Throwable, message: String) : Exception(message, cause)
