// The phone-country picker's view model as the phone entry screen builds it: it shows the countries it is given, and
// a tapped country closes the picker with that country.
package ru.evtatia.sdk.auth.phone.countries.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.march.Out
import unnamed.UiUtils

class PhoneCountriesViewModelFactory(private val phoneCountries: List<CountryCallingCode>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UiUtils.createViewModel("PhoneCountries", { Out(PhoneCountries.State.Content(phoneCountries), emptyList()) }) { dependencies ->
            val logic: suspend (Any?) -> Unit = { action ->
                if (action is PhoneCountries.Action.PhoneCountrySelected) {
                    dependencies.showEffect(PhoneCountries.Effect.CloseScreen(action.country))
                }
            }
            logic
        } as T
}
