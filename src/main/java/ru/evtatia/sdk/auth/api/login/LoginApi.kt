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

import unnamed.a27
import unnamed.juc
import unnamed.mqb
import unnamed.xi1
import unnamed.z6b

/**
 * All paths except login carry a {loginProcessId} placeholder, filled from the parameter with that
 * same name. Every method takes the token first.
 */
internal interface LoginApi {

    @z6b("login")
    suspend fun login(
        @a27("Authorization") token: String,
        @xi1 request: LoginRequest
    ): juc<LoginResponse>

    /**
     * Keep the placeholder in the path and the name given to mqb identical. Renaming only one side
     * leaves the path segment unbound.
     */
    @z6b("login/{loginProcessId}/choose-account")
    suspend fun chooseAccount(
        @a27("Authorization") token: String,
        @mqb("loginProcessId") loginProcessId: String,
        @xi1 request: LoginChooseAccountRequest
    ): juc<LoginChooseAccountResponse>

    @z6b("login/{loginProcessId}/enter-oauth-code")
    suspend fun enterOauthCode(
        @a27("Authorization") token: String,
        @mqb("loginProcessId") loginProcessId: String,
        @xi1 request: LoginEnterOauthCodeRequest
    ): juc<LoginEnterOauthCodeResponse>

    @z6b("login/{loginProcessId}/enter-identifier")
    suspend fun enterIdentifier(
        @a27("Authorization") token: String,
        @mqb("loginProcessId") loginProcessId: String,
        @xi1 request: LoginEnterIdentifierRequest
    ): juc<LoginEnterIdentifierResponse>

    @z6b("login/{loginProcessId}/enter-password")
    suspend fun enterPassword(
        @a27("Authorization") token: String,
        @mqb("loginProcessId") loginProcessId: String,
        @xi1 request: LoginEnterPasswordRequest
    ): juc<LoginEnterPasswordResponse>

    @z6b("login/{loginProcessId}/confirm-email")
    suspend fun confirmEmail(
        @a27("Authorization") token: String,
        @mqb("loginProcessId") loginProcessId: String,
        @xi1 request: LoginConfirmEmailRequest
    ): juc<LoginConfirmEmailResponse>

    @z6b("login/{loginProcessId}/confirm-phone")
    suspend fun confirmPhone(
        @a27("Authorization") token: String,
        @mqb("loginProcessId") loginProcessId: String,
        @xi1 request: LoginConfirmPhoneRequest
    ): juc<LoginConfirmPhoneResponse>

    /**
     * The resend calls send only the token and the process id. Unlike confirmPhone and
     * confirmEmail, they have no request body.
     */
    @z6b("login/{loginProcessId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(
        @a27("Authorization") token: String,
        @mqb("loginProcessId") loginProcessId: String,
    ): juc<LoginConfirmPhoneResendResponse>

    @z6b("login/{loginProcessId}/confirm-email/resend")
    suspend fun confirmEmailResend(
        @a27("Authorization") token: String,
        @mqb("loginProcessId") loginProcessId: String,
    ): juc<LoginConfirmEmailResendResponse>

    /**
     * Here the geolocation header comes before loginProcessId, unlike the other methods. Callers
     * pass arguments by position, so this order must match acquireAuthorizationResult. There is no
     * request body.
     */
    @z6b("login/{loginProcessId}/acquire-authorization")
    suspend fun acquireAuthorization(
        @a27("Authorization") token: String,
        @a27("X-Geolocation") geolocationHeader: String,
        @mqb("loginProcessId") loginProcessId: String
    ): juc<LoginAcquireAuthorizationResponse>
}
