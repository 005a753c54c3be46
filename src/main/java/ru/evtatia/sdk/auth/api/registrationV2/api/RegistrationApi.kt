package ru.evtatia.sdk.auth.api.registrationV2.api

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
import retrofit2.Call

/**
 * The sign-in service's registration requests: the start, then each step of the process [processId]. Every method
 * takes the token first; the order of the others is each method's own. The requests' paths are not in the tree.
 */
internal interface RegistrationApi {
    suspend fun init(token: String, request: RegistrationRequestBase): Call<RegistrationInitResponse>

    /** The step's authorization, with the geolocation header. */
    suspend fun requestWithLocation(token: String, processId: String, geolocationHeader: String):
        Call<RegistrationAuthorizationAcquireResponse>

    /** The e-mail's confirmation (no body). */
    suspend fun requestByToken(token: String, processId: String): Call<RegistrationEmailConfirmResponse>

    /** The phone's confirmation (no body). */
    suspend fun requestProcess(token: String, processId: String): Call<RegistrationPhoneConfirmResponse>

    suspend fun setEmail(token: String, processId: String, request: RegistrationEmailSetRequest): Call<RegistrationEmailSetResponse>

    suspend fun setPassword(token: String, request: RegistrationPasswordSetRequest, processId: String):
        Call<RegistrationPasswordSetResponse>

    suspend fun setPhone(token: String, request: RegistrationPhoneSetRequest, processId: String): Call<RegistrationPhoneSetResponse>
}
