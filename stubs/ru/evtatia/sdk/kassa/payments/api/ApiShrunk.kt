// Stand-in for the payment SDK's shrunk API answer mappers (their code is not in the tree): the requests that reach them fail first, so they only pass the answer on.
package ru.evtatia.sdk.kassa.payments.api

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure

object a {
    @JvmStatic
    fun g(response: Any?): Any? = response

    @JvmStatic
    fun T(response: Any?): Any? = response

    /** The sign-in API's error answer as a failure: ApiExtensions.toFailure. */
    @JvmStatic
    fun n(body: ru.evtatia.sdk.core_api.ApiErrorBodyResponse): Failure = ApiExtensions.toFailure(body)

    /**
     * Runs a sign-in request: its own failures pass through, a lost connection is NetworkConnectionFailure and any
     * other error TechnicalFailure.
     */
    suspend fun <T> h(request: suspend () -> Result<T>): Result<T> = try {
        request()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Failure) {
        Result.failure(e)
    } catch (e: IOException) {
        Result.failure(NetworkConnectionFailure)
    } catch (e: Exception) {
        Result.failure(TechnicalFailure())
    }
}
