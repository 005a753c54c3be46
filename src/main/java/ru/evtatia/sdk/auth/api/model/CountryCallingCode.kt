package ru.evtatia.sdk.auth.api.model

import java.io.Serializable

/** A country's phone prefix (such as "+7"), its code and its name, as the phone screens list them. */
@kotlinx.serialization.Serializable
data class CountryCallingCode(val phonePrefix: String, val countryCode: String, val title: String) : Serializable
