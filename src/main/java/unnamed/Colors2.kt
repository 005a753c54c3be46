package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/** Runs a suspending step again after a failure (YookassaCompletePaymentUseCase's premium refresh). */
class Colors2 {
    /**
     * Runs [block] up to [times] times, waiting [delayMs] between tries; the last failure is
     * thrown. Cancellation is never retried.
     */
    suspend fun <T> retry(times: Int, delayMs: Long, block: suspend () -> T): T {
        var attempt = 1
        while (true) {
            try {
                return block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (attempt >= times) throw e
            }
            attempt++
            delay(delayMs)
        }
    }

    companion object {
        @JvmField
        val instance = Colors2()
    }
}
