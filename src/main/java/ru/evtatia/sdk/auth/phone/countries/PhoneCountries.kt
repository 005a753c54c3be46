// The phone-country picker's store: the list of countries with their calling codes.
package ru.evtatia.sdk.auth.phone.countries

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

object PhoneCountries {
    sealed interface State {
        data class Content(val list: List<CountryCallingCode>) : State
    }
}
