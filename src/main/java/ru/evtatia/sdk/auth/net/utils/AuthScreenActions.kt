// AuthScreensKt's calls on its screens' view model (the merged CountryCodeViewModel): each sends the action of the
// screen's store that the built screens send for the same thing.
package ru.evtatia.sdk.auth.net.utils

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import unnamed.CountryCodeViewModel

/** A country was tapped in the picker. */
fun CountryCodeViewModel.select(country: CountryCallingCode) = accept(PhoneCountries.Action.PhoneCountrySelected(country))
