package unnamed

/** Something that takes an error that was caught, to report or recover from it. */
fun interface ThrowableHandler {
    fun invoke(error: Throwable)
}
