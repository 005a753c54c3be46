/*
 * Turns the domain State into the screen's Content, falling back to the first country when no
 * selection is given. For example, a null selection with [A, B] selects A, but an empty list
 * leaves the selection null.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries

internal fun PhoneCountries.State.mapToUiState(selectedCountry: CountryCallingCode?): PhoneCountriesUiState.Content {
    return when (this) {
        is PhoneCountries.State.Content -> PhoneCountriesUiState.Content(
            countries = list,
            selectedCountry = selectedCountry ?: list.firstOrNull()
        )
    }
}
