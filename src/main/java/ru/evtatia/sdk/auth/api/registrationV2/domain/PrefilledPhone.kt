package ru.evtatia.sdk.auth.api.registrationV2.domain

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/** The phone that the server offers for the phone step: its number and its country's calling code. */
data class PrefilledPhone(@JvmField val number: String, @JvmField val countryCallingCode: CountryCallingCode)
