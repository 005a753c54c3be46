package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui

import org.threeten.bp.OffsetDateTime

/**
 * The two-factor SMS confirmation screen as shown (StateToUiMapper makes it from the screen's state):
 * a progress while the session starts, an error with one action, or the code entry for the phone.
 */
sealed interface SmsConfirmUiState

data object SmsConfirmInitState : SmsConfirmUiState

data class SmsConfirmErrorState(
    val title: String?,
    val message: String,
    val buttonText: String,
    val onButtonClick: Function0<Unit>
) : SmsConfirmUiState

data class SmsConfirmResendState(
    val confirmCode: String,
    val phone: String,
    val codeLength: Int,
    val attemptsLeft: Int?,
    val inProgress: Boolean,
    val nextAvailableFrom: OffsetDateTime,
    val error: String?
) : SmsConfirmUiState

// The names the screen's content lambdas give the same states.
typealias SmsConfirmProgress = SmsConfirmInitState
typealias SmsConfirmContent = SmsConfirmResendState
typealias SmsConfirmError = SmsConfirmErrorState
