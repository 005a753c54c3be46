/*
 * Holds the phone-entry content state: the chosen country, an optional phone to prefill, and
 * whether a request is running.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

data class PhoneEnterContent2(
    val selectedCountry: CountryCallingCode,
    val predefinedPhone: String?,
    val isProgress: Boolean
) : PhoneEnterState {
    override fun toString(): String {
        return "Content(selectedCountry=$selectedCountry, predefinedPhone=$predefinedPhone, isProgress=$isProgress)"
    }
}
