/*
 * Wraps the three body-less login endpoints as Result-returning helpers. Each one takes loginApi
 * and a token from cryptogramSupplier on the given RequestHandler, calls the endpoint with the
 * process id and converts the returned call through toAuthResultFallback. Only
 * acquireAuthorizationResult also reads a header from locationHeaderManager, and because the
 * arguments are evaluated in order, the token is fetched before that header.
 */
package ru.evtatia.sdk.auth.api.login

import ru.evtatia.sdk.auth.api.login.method.LoginAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmEmailResendResponse
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmPhoneResendResponse
import ru.evtatia.sdk.kassa.payments.api.toAuthResultFallback

// Each call asks the supplier for a fresh authorization token before hitting the API.
internal suspend fun acquireAuthorizationResult(
    dependencies: RequestHandler,
    loginProcessId: String
): Result<LoginAcquireAuthorizationResponse> = dependencies.loginApi.acquireAuthorization(
    dependencies.cryptogramSupplier(),
    dependencies.locationHeaderManager.getLocationHeader(),
    loginProcessId
).toAuthResultFallback()

/**
 * Follows the same pattern as acquireAuthorizationResult but sends no geolocation header.
 */
internal suspend fun confirmEmailResendResult(
    dependencies: RequestHandler,
    loginProcessId: String
): Result<LoginConfirmEmailResendResponse> = dependencies.loginApi.confirmEmailResend(
    dependencies.cryptogramSupplier(),
    loginProcessId
).toAuthResultFallback()

internal suspend fun confirmPhoneResendResult(
    dependencies: RequestHandler,
    loginProcessId: String
): Result<LoginConfirmPhoneResendResponse> = dependencies.loginApi.confirmPhoneResend(
    dependencies.cryptogramSupplier(),
    loginProcessId
).toAuthResultFallback()
