// The two-factor failures under the shrunk names TaggedAdapter gives them (mapApiError) and the wrapper of its requests (TwoFaRequests):
// o, s, q, u and i hold one shared instance each (their b).
package ru.evtatia.sdk.two_fa.exception

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

object o {
    @JvmField
    val b = CodeExpiredException()
}

object s {
    @JvmField
    val b = NoAttemptsLeftException()
}

object q {
    @JvmField
    val b = InvalidCodeException()
}

object u {
    @JvmField
    val b = VelocityCheckException()
}

object i {
    @JvmField
    val b = AuthenticationTokenException()
}

object TwoFaRequests {
    /**
     * Runs a two-factor request: its own failures pass through, a lost connection is
     * NetworkConnectionException and any other error UnknownErrorException.
     */
    suspend fun <T> run(request: suspend () -> Result<T>): Result<T> = try {
        request()
    } catch (e: CancellationException) {
        throw e
    } catch (e: TwoFaException) {
        Result.failure(e)
    } catch (e: IOException) {
        Result.failure(NetworkConnectionException())
    } catch (e: Exception) {
        Result.failure(UnknownErrorException())
    }
}
