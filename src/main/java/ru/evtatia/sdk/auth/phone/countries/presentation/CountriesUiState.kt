// The country list's shown state under the name the passport screens' content lambdas give it (its countries feed
// the lazy list's items), as CountriesScreenState beside it.
package ru.evtatia.sdk.auth.phone.countries.presentation

internal typealias CountriesUiState = PhoneCountriesUiState.Content
