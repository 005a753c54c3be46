// The sign-in's phone entry screen's contract as its controller reads it: its states (PhoneEnterState), the user's
// actions (the country picker, a number to check against the process's expiry, the identification info, the
// process's restart) and the effects (the picker with the chosen country, the expiry dialog, a failure to show).
package ru.evtatia.sdk.auth.phone.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.Failure

interface PhoneEnter {
    interface State

    sealed interface Action {
        data object ShowCountries : Action

        data class CheckExpiration(
            val processName: ProcessType,
            val processId: String,
            val expirationAt: OffsetDateTime?,
            val phone: String,
        ) : Action

        data object OpenIdentificationInfo : Action

        data class SelectCountry(val country: CountryCallingCode) : Action

        data object CloseDialog : Action

        data object RestartProcess : Action
    }

    sealed interface Effect {
        data class ShowCountries(val selectedCountry: CountryCallingCode) : Effect

        data object ShowExpireDialog : Effect

        data class ShowError(val failure: Failure) : Effect

        data object OpenIdentificationInfo : Effect
    }
}
