/*
 * Declares the Retrofit endpoints of a step-by-step login flow, all sent as POST. The flow opens
 * with login, the only endpoint without a path placeholder, and every later step is addressed by a
 * loginProcessId that the caller fills into the path. Each method passes its token argument
 * unchanged as the Authorization header. The enter and confirm steps carry a request body from the
 * method package, while the resend and acquire-authorization calls send none.
 */
package ru.evtatia.sdk.auth.api.login

import ru.evtatia.sdk.auth.api.login.method.LoginAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmEmailRequest
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmEmailResendResponse
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmEmailResponse
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmPhoneRequest
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.api.login.method.LoginConfirmPhoneResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterOauthCodeRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterOauthCodeResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterPasswordRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterPasswordResponse
import ru.evtatia.sdk.auth.api.login.method.LoginRequest
import ru.evtatia.sdk.auth.api.login.method.LoginResponse

import retrofit2.http.Header
import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit generates the implementation from these annotations, and internal keeps its use to this
 * module.
 */
internal interface LoginApi {

    /**
     * Starts a login by sending the token and a LoginRequest body to the bare login path.
     */
    @POST("login")
    suspend fun login(
        @Header("Authorization") token: String,
        @Body request: LoginRequest
    ): Call<LoginResponse>

    /**
     * Keep the placeholder in the path and the name given to Path identical. Renaming only one side
     * leaves the path segment unbound.
     */
    @POST("login/{loginProcessId}/choose-account")
    suspend fun chooseAccount(
        @Header("Authorization") token: String,
        @Path("loginProcessId") loginProcessId: String,
        @Body request: LoginChooseAccountRequest
    ): Call<LoginChooseAccountResponse>

    /**
     * The body is typed as the shared parent request, so a provider-specific subclass such as the
     * ESIA request can be passed here.
     */
    @POST("login/{loginProcessId}/enter-oauth-code")
    suspend fun enterOauthCode(
        @Header("Authorization") token: String,
        @Path("loginProcessId") loginProcessId: String,
        @Body request: LoginEnterOauthCodeRequest
    ): Call<LoginEnterOauthCodeResponse>

    /**
     * Each enter and confirm step from here on has the same shape: a token header, the
     * loginProcessId path segment and a step-specific body.
     */
    @POST("login/{loginProcessId}/enter-identifier")
    suspend fun enterIdentifier(
        @Header("Authorization") token: String,
        @Path("loginProcessId") loginProcessId: String,
        @Body request: LoginEnterIdentifierRequest
    ): Call<LoginEnterIdentifierResponse>

    @POST("login/{loginProcessId}/enter-password")
    suspend fun enterPassword(
        @Header("Authorization") token: String,
        @Path("loginProcessId") loginProcessId: String,
        @Body request: LoginEnterPasswordRequest
    ): Call<LoginEnterPasswordResponse>

    @POST("login/{loginProcessId}/confirm-email")
    suspend fun confirmEmail(
        @Header("Authorization") token: String,
        @Path("loginProcessId") loginProcessId: String,
        @Body request: LoginConfirmEmailRequest
    ): Call<LoginConfirmEmailResponse>

    @POST("login/{loginProcessId}/confirm-phone")
    suspend fun confirmPhone(
        @Header("Authorization") token: String,
        @Path("loginProcessId") loginProcessId: String,
        @Body request: LoginConfirmPhoneRequest
    ): Call<LoginConfirmPhoneResponse>

    /**
     * Resend endpoints take no body, so only the token and the process id reach the server.
     */
    @POST("login/{loginProcessId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(
        @Header("Authorization") token: String,
        @Path("loginProcessId") loginProcessId: String,
    ): Call<LoginConfirmPhoneResendResponse>

    @POST("login/{loginProcessId}/confirm-email/resend")
    suspend fun confirmEmailResend(
        @Header("Authorization") token: String,
        @Path("loginProcessId") loginProcessId: String,
    ): Call<LoginConfirmEmailResendResponse>

    /**
     * Besides the token, this sends the geolocation string unchanged as the X-Geolocation header,
     * with no request body.
     */
    @POST("login/{loginProcessId}/acquire-authorization")
    suspend fun acquireAuthorization(
        @Header("Authorization") token: String,
        @Header("X-Geolocation") geolocationHeader: String,
        @Path("loginProcessId") loginProcessId: String
    ): Call<LoginAcquireAuthorizationResponse>
}
