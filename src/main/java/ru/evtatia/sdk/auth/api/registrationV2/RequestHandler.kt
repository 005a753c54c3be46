/*
 * Turns each registration step into one RegistrationApi call. Every method asks cryptogramSupplier
 * for a token at call time, passes it first, and hands the returned Call to toAuthResultFallback.
 */
package ru.evtatia.sdk.auth.api.registrationV2

import ru.evtatia.sdk.auth.api.registrationV2.api.RegistrationApi
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPasswordSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.model.RegistrationRequestBase
import ru.evtatia.sdk.auth.location.LocationHeaderManager
import ru.evtatia.sdk.kassa.payments.api.toAuthResultFallback

/**
 * The registration requests over [registrationApi]: each sends a fresh token from [cryptogramSupplier], and an answer
 * without a body comes back as a failure. Each call's continuation (RegistrationStepOne..SixContinuation,
 * RetryContinuation, in Java) resumes it under the name given here.
 */
internal class RequestHandler(
    val registrationApi: RegistrationApi,
    val cryptogramSupplier: suspend () -> String,
    val locationHeaderManager: LocationHeaderManager,
) {
    /**
     * Arguments evaluate left to right, so the token is fetched before the location header; both
     * are fetched anew on each call.
     */
    @JvmName("acquireAuthorization")
    suspend fun acquireAuthorization(processId: String) = registrationApi.requestWithLocation(
        cryptogramSupplier(), processId, locationHeaderManager.getLocationHeader()).toAuthResultFallback()

    /**
     * confirmEmail and confirmPhone send only the token and the process id, to requestByToken and
     * requestProcess respectively.
     */
    @JvmName("confirmEmail")
    suspend fun confirmEmail(processId: String) =
        registrationApi.requestByToken(cryptogramSupplier(), processId).toAuthResultFallback()

    @JvmName("confirmPhone")
    suspend fun confirmPhone(processId: String) =
        registrationApi.requestProcess(cryptogramSupplier(), processId).toAuthResultFallback()

    /**
     * init takes no process id because it is the call that starts one; the request's type chooses
     * between the identifier and OAuth starts.
     */
    @JvmName("init")
    suspend fun init(request: RegistrationRequestBase) =
        registrationApi.init(cryptogramSupplier(), request).toAuthResultFallback()

    @JvmName("setEmail")
    suspend fun setEmail(processId: String, email: String) =
        registrationApi.setEmail(cryptogramSupplier(), processId, RegistrationEmailSetRequest(email)).toAuthResultFallback()

    /**
     * setPassword and setPhone put the request before processId, matching RegistrationApi's own
     * parameter order.
     */
    @JvmName("setPassword")
    suspend fun setPassword(processId: String, password: String) =
        registrationApi.setPassword(cryptogramSupplier(), RegistrationPasswordSetRequest(password), processId).toAuthResultFallback()

    /**
     * countryCode and phone are both strings, so swapping them still compiles; setPhone(id, "7",
     * "123") sends countryCode "7" and phone "123".
     */
    @JvmName("setPhone")
    suspend fun setPhone(processId: String, countryCode: String, phone: String) =
        registrationApi.setPhone(cryptogramSupplier(), RegistrationPhoneSetRequest(countryCode, phone), processId).toAuthResultFallback()
}
