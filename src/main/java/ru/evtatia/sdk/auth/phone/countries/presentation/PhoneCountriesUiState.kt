/*
 * Content is the only state: the countries to list plus the selected one, which may be null.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

internal sealed interface PhoneCountriesUiState {
    data class Content(
        val countries: List<CountryCallingCode>,
        val selectedCountry: CountryCallingCode?
    ) : PhoneCountriesUiState
}
