package unnamed

/** What a coroutine body throws when it is resumed after a call that never returns (awaitCancellation, a state flow's collect). */
object ResumeErrors {
    /** The failure the result carries, else KotlinNothingValueException. */
    @JvmStatic
    fun unexpectedResume(result: Any?): Throwable = ResultChecks.nothingValue(result)

    /** The same, after a collect that returned. */
    @JvmStatic
    fun collectReturned(result: Any?): Throwable = ResultChecks.nothingValue(result)
}
