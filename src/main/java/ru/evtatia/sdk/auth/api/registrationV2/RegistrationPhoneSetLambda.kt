/*
 * Suspend function object that sets the phone number of a registration process. Invoking it sends
 * setPhone with the token, a request built from the country code and phone, and services.d, then
 * folds the result with one response mapper and two failure mappers.
 */
package ru.evtatia.sdk.auth.api.registrationV2

import app.spay.pb
import ru.evtatia.sdk.auth.api.registrationV2.api.RegistrationApi
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPhoneSetRequest

class RegistrationPhoneSetLambda(
    private val services: pb,
    private val token: String,
    private val countryCode: String,
    private val phone: String
) : suspend () -> Any? {
    /**
     * The casts throw ClassCastException if services.c is not a RegistrationApi or services.d is
     * not a String.
     */
    override suspend fun invoke(): Any? =
        (services.c as RegistrationApi)
            .setPhone(token, RegistrationPhoneSetRequest(countryCode, phone), services.d as String)
            .fold(RegistrationResponseMapper(6), RegistrationFailureMapper(2), RegistrationFailureMapper(3))
}
