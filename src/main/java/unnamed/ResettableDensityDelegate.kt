/*
 * Forwards every ar3 member to density and adds finished and cancelled flags, which are
 * coordinated through signal.
 */
package unnamed

class ResettableDensityDelegate(
    density: ar3
) : ar3 by density {
    val signal = uh8()

    var finished = false
    var cancelled = false

    fun finish() {
        finished = true
        // Setting the flag before touching signal lets awaitCancelled see it once it resumes.
        if (signal.m()) signal.p(null)
    }

    fun cancel() {
        cancelled = true
        if (signal.m()) signal.p(null)
    }

    /**
     * Both flags are cleared after signal.o returns, so the object can be reused for another
     * round.
     */
    suspend fun awaitFinish() {
        signal.o()
        cancelled = false
        finished = false
    }

    suspend fun awaitCancelled(): Boolean {
        // If either flag is already set, awaitCancelled returns at once without touching signal.
        if (!cancelled && !finished) {
            signal.o()
            signal.p(null)
        }
        return cancelled
    }
}
