// Stand-in for the sign-in service's login requests (LoginApi; the service is not rebuilt): it knows no account, so
// it answers an entered identifier with the process's unknown-account error (ErrorAccountNotFound),
// and refuses every other step (HTTP 403, no body). It reads no token.
package ru.evtatia.sdk.auth.api.signIn

import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Response
import ru.evtatia.sdk.auth.api.login.LoginApi
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmEmailRequest
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmPhoneRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterOauthCodeRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterPasswordRequest
import ru.evtatia.sdk.auth.api.login.method.LoginRequest
import ru.evtatia.sdk.auth.api.login.method.LoginAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmEmailResendResponse
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmEmailResponse
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmPhoneResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterOauthCodeResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterPasswordResponse
import ru.evtatia.sdk.auth.api.login.method.LoginResponse
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound

/**
 * Unlike a Retrofit-built LoginApi, no call here reaches a network. Each method ignores its token
 * and request and returns an Answer holding a fixed response. Only enterIdentifier succeeds, with
 * an error body for an unknown account. All the others get HTTP 403 with an empty body, and the
 * path appears only in the Answer's localhost request.
 */
internal class LoginApiStandIn : LoginApi {
    override suspend fun login(token: String, request: LoginRequest): Call<LoginResponse> = refused("login")

    override suspend fun chooseAccount(token: String, loginProcessId: String, request: LoginChooseAccountRequest):
        Call<LoginChooseAccountResponse> = refused("login/$loginProcessId/choose-account")

    override suspend fun enterOauthCode(token: String, loginProcessId: String, request: LoginEnterOauthCodeRequest):
        Call<LoginEnterOauthCodeResponse> = refused("login/$loginProcessId/enter-oauth-code")

    override suspend fun enterIdentifier(token: String, loginProcessId: String, request: LoginEnterIdentifierRequest):
        Call<LoginEnterIdentifierResponse> = Answer("login/$loginProcessId/enter-identifier",
        Response.success(LoginEnterIdentifierErrorResponse(ErrorAccountNotFound)))

    override suspend fun enterPassword(token: String, loginProcessId: String, request: LoginEnterPasswordRequest):
        Call<LoginEnterPasswordResponse> = refused("login/$loginProcessId/enter-password")

    override suspend fun confirmEmail(token: String, loginProcessId: String, request: LoginConfirmEmailRequest):
        Call<LoginConfirmEmailResponse> = refused("login/$loginProcessId/confirm-email")

    override suspend fun confirmPhone(token: String, loginProcessId: String, request: LoginConfirmPhoneRequest):
        Call<LoginConfirmPhoneResponse> = refused("login/$loginProcessId/confirm-phone")

    override suspend fun confirmPhoneResend(token: String, loginProcessId: String): Call<LoginConfirmPhoneResendResponse> =
        refused("login/$loginProcessId/confirm-phone/resend")

    override suspend fun confirmEmailResend(token: String, loginProcessId: String): Call<LoginConfirmEmailResendResponse> =
        refused("login/$loginProcessId/confirm-email/resend")

    override suspend fun acquireAuthorization(token: String, geolocationHeader: String, loginProcessId: String):
        Call<LoginAcquireAuthorizationResponse> = refused("login/$loginProcessId/acquire-authorization")

    private fun <T> refused(path: String): Call<T> = Answer(path, Response.error(403, "".toResponseBody()))
}
