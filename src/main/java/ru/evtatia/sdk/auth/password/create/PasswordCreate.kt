// The password creation screen: the two password fields with the new password's rules (length, letters, digits),
// whether the fields are valid, and the user's actions on them; an expired process or a failed request reaches the
// screen as an effect.
package ru.evtatia.sdk.auth.password.create

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.ProcessError

object PasswordCreate {
    data class State(
        val isProgress: Boolean = false,
        val firstPassword: String = "",
        val secondPassword: String = "",
        val isValidFirstPassword: Boolean = true,
        val isValidSecondPassword: Boolean = true,
        val isValidLength: Boolean = false,
        val isValidLetters: Boolean = false,
        val isValidNumbersContains: Boolean = false,
    )

    /** The user's actions; CreatePasswordAction is the base of the ones written apart (OffersChecked, SetValidationResult). */
    interface Action {
        data class FirstPasswordChanged(val password: String) : Action

        data class SecondPasswordChanged(val password: String) : Action

        /** Shows or masks the passwords. */
        data class DisplayPassword(val processType: ProcessType) : Action

        /** Both fields take a generated password. */
        data class SetGeneratedPassword(val password: String) : Action

        /** Checks the passwords and, when they hold, sends the new one for the process. */
        data class ValidateBeforeSubmit(val processType: ProcessType, val processId: String, val time: OffsetDateTime?) : Action

        /** The offers' check box (the Java class OffersChecked is another copy of it, on CreatePasswordAction). */
        data class OffersChecked(val isChecked: Boolean) : Action

        /** The expired process starts again. */
        data object RestartProcess : Action

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
    }

    interface Effect {
        data object ShowExpireDialog : Effect

        data class ShowError(val error: ProcessError) : Effect

        data class ShowFailure(val failure: Failure) : Effect
    }
}
