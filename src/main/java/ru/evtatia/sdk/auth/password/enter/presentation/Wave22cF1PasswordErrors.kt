// The password entry's other version (PasswordEnterContent) names its field's message passwordErrorMessage
// (wave 22c, f1): the failure's text with the attempts left, as the built screen's showErrorWithAttempts words it.
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.utils.AuthErrorMessages

/** One attempt left gets the last-attempt wording; any other count the many-attempts wording with the number. */
@Composable
internal fun passwordErrorMessage(failure: FeatureFailure, attemptsLeft: Int, messages: AuthErrorMessages): String {
    val message = messages.map(failure)
    return if (attemptsLeft == 1) stringResource(R.string.auth_enter_password_error_last_attempt, message)
    else stringResource(R.string.auth_enter_password_error_many_attempts, message, attemptsLeft)
}
