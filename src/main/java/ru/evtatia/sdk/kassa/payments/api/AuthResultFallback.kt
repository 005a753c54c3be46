package ru.evtatia.sdk.kassa.payments.api

import retrofit2.awaitResponse
import kotlin.coroutines.cancellation.CancellationException
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import retrofit2.Call

/**
 * The sign-in request's answer as a Result: its body when the request succeeded with one; otherwise (no answer, an
 * error status or no body) a TechnicalFailure.
 */
suspend fun <T> Call<T>.toAuthResultFallback(): Result<T> {
    val body = runCatching { awaitResponse() }.onFailure { if (it is CancellationException) throw it }
        .getOrNull()?.takeIf { it.isSuccessful }?.body()
    return if (body != null) Result.success(body) else Result.failure(TechnicalFailure())
}
