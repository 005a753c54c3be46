// The phone-country picker's store: the list of countries with their calling codes, the tap on a country and the
// closing with the chosen one (as PhoneCountriesBottomSheet reads them).
package ru.evtatia.sdk.auth.phone.countries

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

object PhoneCountries {
    sealed interface State {
        data class Content(val list: List<CountryCallingCode>) : State
    }

    /** What the picker is asked: a country was tapped. */
    sealed interface Action {
        data class PhoneCountrySelected(val country: CountryCallingCode) : Action
    }

    /** What the picker tells its host: close with the chosen country. */
    sealed interface Effect {
        data class CloseScreen(val selected: CountryCallingCode) : Effect
    }
}
