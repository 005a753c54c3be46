package ru.evtatia.sdk.two_fa.phoneCall.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.two_fa.domain.SessionType

/**
 * The two-factor phone-call screen as shown (StateToUiMapper makes it from the screen's state):
 * a progress while the call is asked for, an error with one action, or the code entry with the
 * confirmation that comes next.
 */
sealed interface PhoneCallUiState

data object PhoneCallInitState : PhoneCallUiState

data class PhoneCallErrorState(
    val title: String?,
    val message: String,
    val buttonText: String,
    val onButtonClick: Function0<Unit>
) : PhoneCallUiState

data class PhoneCallState(
    val confirmCode: String,
    val codeLength: Int,
    val attemptsLeft: Int?,
    val inProgress: Boolean,
    val nextAvailableFrom: OffsetDateTime,
    val nextSessionType: SessionType,
    val error: String?
) : PhoneCallUiState
