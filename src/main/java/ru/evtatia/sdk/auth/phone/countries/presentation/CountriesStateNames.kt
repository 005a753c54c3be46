package ru.evtatia.sdk.auth.phone.countries.presentation

// The country list's shown state (the countries and the selected one) under the name its content lambdas give it.
internal typealias CountriesScreenState = PhoneCountriesUiState.Content
