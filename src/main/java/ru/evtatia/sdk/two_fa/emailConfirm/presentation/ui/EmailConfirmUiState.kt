package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui

import org.threeten.bp.OffsetDateTime

/**
 * The two-factor e-mail confirmation screen as shown (StateToUiMapper makes it from the screen's state):
 * a progress while the session starts, an error with one action, or the code entry with its resend time.
 */
sealed interface EmailConfirmUiState

data object EmailConfirmInitState : EmailConfirmUiState

data class EmailConfirmErrorState(
    val title: String?,
    val message: String,
    val buttonText: String,
    val onButtonClick: Function0<Unit>
) : EmailConfirmUiState

data class EmailConfirmResendState(
    val confirmCode: String,
    val email: String,
    val nextAvailableFrom: OffsetDateTime,
    val enabledConfirmAction: Boolean,
    val inProgress: Boolean,
    val error: String?
) : EmailConfirmUiState

// The names the screen's content lambdas give the same states.
typealias EmailConfirmScreen2 = EmailConfirmUiState
typealias EmailConfirmProgress = EmailConfirmInitState
typealias EmailConfirmContent = EmailConfirmResendState
typealias EmailConfirmError = EmailConfirmErrorState
