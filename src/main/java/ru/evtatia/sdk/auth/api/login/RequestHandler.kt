/*
 * Most calls take a token from cryptogramSupplier and call the matching LoginApi method with it,
 * the process id and the request body. They then turn the response into a result with
 * toAuthResultFallback. The acquire-authorization call and the two resend calls go through helpers
 * that take the handler itself instead.
 */
package ru.evtatia.sdk.auth.api.login

import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmEmailRequest
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmPhoneRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterOauthCodeRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterPasswordRequest
import ru.evtatia.sdk.auth.api.login.method.LoginRequest
import ru.evtatia.sdk.auth.location.LocationHeaderManager
import ru.evtatia.sdk.kassa.payments.api.toAuthResultFallback

/**
 * The sign-in requests (LoginRepository) over [loginApi]: each sends a fresh token from [cryptogramSupplier], and an
 * answer without a body comes back as a failure. Each call's continuation (LoginStepOne..TenContinuation, in Java)
 * resumes it under the name given here (a function that returns Result has a mangled name otherwise).
 */
internal class RequestHandler(
    val loginApi: LoginApi,
    val cryptogramSupplier: suspend () -> String,
    val locationHeaderManager: LocationHeaderManager,
) : LoginRepository {
    /**
     * Unlike most calls below, this does not call loginApi directly: it hands this handler and the
     * process id to acquireAuthorizationResult, and both resend calls follow the same shape.
     */
    @JvmName("acquireAuthorization")
    suspend fun acquireAuthorization(processId: String) = acquireAuthorizationResult(this, processId)

    /**
     * cryptogramSupplier() is the first argument, so it runs, and may suspend, before the request
     * is sent. If it throws, the exception leaves this method as it is, and toAuthResultFallback
     * never sees it.
     */
    @JvmName("chooseAccount")
    suspend fun chooseAccount(processId: String, request: LoginChooseAccountRequest) =
        loginApi.chooseAccount(cryptogramSupplier(), processId, request).toAuthResultFallback()

    @JvmName("confirmEmail")
    suspend fun confirmEmail(processId: String, request: LoginConfirmEmailRequest) =
        loginApi.confirmEmail(cryptogramSupplier(), processId, request).toAuthResultFallback()

    @JvmName("confirmEmailResend")
    suspend fun confirmEmailResend(processId: String) = confirmEmailResendResult(this, processId)

    @JvmName("confirmPhone")
    suspend fun confirmPhone(processId: String, request: LoginConfirmPhoneRequest) =
        loginApi.confirmPhone(cryptogramSupplier(), processId, request).toAuthResultFallback()

    @JvmName("confirmPhoneResend")
    suspend fun confirmPhoneResend(processId: String) = confirmPhoneResendResult(this, processId)

    /**
     * The LoginRepository override only forwards to enterLoginIdentifier, so the interface call
     * and the Java-visible name share one body; change the request there, not here.
     */
    override suspend fun enterIdentifier(processId: String, request: LoginEnterIdentifierRequest) =
        enterLoginIdentifier(processId, request)

    @JvmName("enterLoginIdentifier")
    suspend fun enterLoginIdentifier(processId: String, request: LoginEnterIdentifierRequest) =
        loginApi.enterIdentifier(cryptogramSupplier(), processId, request).toAuthResultFallback()

    @JvmName("enterOauthCode")
    suspend fun enterOauthCode(processId: String, request: LoginEnterOauthCodeRequest) =
        loginApi.enterOauthCode(cryptogramSupplier(), processId, request).toAuthResultFallback()

    @JvmName("enterPassword")
    suspend fun enterPassword(processId: String, request: LoginEnterPasswordRequest) =
        loginApi.enterPassword(cryptogramSupplier(), processId, request).toAuthResultFallback()

    /**
     * login takes no process id, unlike every other call here.
     */
    @JvmName("login")
    suspend fun login(request: LoginRequest) = loginApi.login(cryptogramSupplier(), request).toAuthResultFallback()
}
