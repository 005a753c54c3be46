// The password entry's other version (PasswordEnterContent) names its field's message passwordErrorMessage
//: the built screen's showErrorWithAttempts (the failure's text with the attempts left).
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.utils.AuthErrorMessages

@Composable
internal fun passwordErrorMessage(failure: FeatureFailure, attemptsLeft: Int, messages: AuthErrorMessages): String =
    showErrorWithAttempts(failure, attemptsLeft, messages)
