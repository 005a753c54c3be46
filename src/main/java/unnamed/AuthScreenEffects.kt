// AuthScreensKt's names for its screens' effect handlers: what each screen's store tells its host, handled as the
// built screens handle it.
package unnamed

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries

/** The country picker closes with the chosen country, which goes to [onAccept] (as PhoneCountriesBottomSheet). */
fun handleCountryEffect(effect: Any?, onAccept: (CountryCallingCode) -> Unit) {
    if (effect is PhoneCountries.Effect.CloseScreen) onAccept(effect.selected)
}
