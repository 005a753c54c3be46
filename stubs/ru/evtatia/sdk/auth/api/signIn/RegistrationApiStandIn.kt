// Stand-in for the sign-in service's registration requests (RegistrationApi; the service is not rebuilt): it can
// enroll no one, as SignInServiceStandIn can't, so it refuses a registration's start and every step of it (HTTP 403,
// no body). It reads no token.
package ru.evtatia.sdk.auth.api.signIn

import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Response
import ru.evtatia.sdk.auth.api.registrationV2.api.RegistrationApi
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationAuthorizationAcquireResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailConfirmResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailSetResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationInitResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPasswordSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPasswordSetResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneConfirmResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneSetResponse
import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationRequestBase

/**
 * Unlike a Retrofit-built RegistrationApi, no method here sends anything. Each ignores its token
 * and other arguments and returns an Answer holding HTTP 403 with an empty body, whatever the
 * process id. The path only names the Answer's localhost request.
 */
internal class RegistrationApiStandIn : RegistrationApi {
    override suspend fun init(token: String, request: RegistrationRequestBase): Call<RegistrationInitResponse> =
        refused("registration")

    override suspend fun requestWithLocation(token: String, processId: String, geolocationHeader: String):
        Call<RegistrationAuthorizationAcquireResponse> = refused("registration/$processId/authorization")

    override suspend fun requestByToken(token: String, processId: String): Call<RegistrationEmailConfirmResponse> =
        refused("registration/$processId/email-confirmation")

    override suspend fun requestProcess(token: String, processId: String): Call<RegistrationPhoneConfirmResponse> =
        refused("registration/$processId/phone-confirmation")

    override suspend fun setEmail(token: String, processId: String, request: RegistrationEmailSetRequest):
        Call<RegistrationEmailSetResponse> = refused("registration/$processId/email")

    override suspend fun setPassword(token: String, request: RegistrationPasswordSetRequest, processId: String):
        Call<RegistrationPasswordSetResponse> = refused("registration/$processId/password")

    override suspend fun setPhone(token: String, request: RegistrationPhoneSetRequest, processId: String):
        Call<RegistrationPhoneSetResponse> = refused("registration/$processId/phone")

    private fun <T> refused(path: String): Call<T> = Answer(path, Response.error(403, "".toResponseBody()))
}
