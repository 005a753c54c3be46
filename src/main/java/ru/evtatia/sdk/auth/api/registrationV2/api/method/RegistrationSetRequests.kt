package ru.evtatia.sdk.auth.api.registrationV2.api.method

import unnamed.JsonName

/** The e-mail that the registration sets. */
data class RegistrationEmailSetRequest(@JsonName("email") val email: String)

/** The password that the registration sets. */
data class RegistrationPasswordSetRequest(@JsonName("password") val password: String)

/** The phone that the registration sets: its country code and its number, apart. */
data class RegistrationPhoneSetRequest(@JsonName("countryCode") val countryCode: String, @JsonName("phone") val phone: String)
