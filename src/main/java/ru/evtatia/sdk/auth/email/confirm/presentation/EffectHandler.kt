/*
 * Sends each email-confirmation effect to the UI state it affects. Failures go to handleFailure
 * with the notice channel and a callback that opens the wait-confirmation sheet. The expire effect
 * raises the expire-dialog flag, and every other effect goes to the caller's showEffect.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.runtime.MutableState
import org.threeten.bp.OffsetDateTime
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData

internal suspend fun handleEffect(
    effect: EmailConfirm.Effect,
    emailState: Channel<NoticeItem>,
    resourceMapper: ResourceMapper,
    showEffect: (EmailConfirm.Effect) -> Unit,
    waitState: MutableState<WaitConfirmationBottomSheetData?>,
    expireState: MutableState<Boolean>
) {
    when (effect) {
        is EmailConfirm.Effect.ShowFailure -> handleFailure(
            emailState,
            effect.failure,
            resourceMapper,
            waitState::showWaitConfirmation
        )

        is EmailConfirm.Effect.ShowExpireDialog -> {
            expireState.value = true
        }

        else -> {
            showEffect(effect)
        }
    }
}

/**
 * Always stores a new non-null data object, even when expireAt is null, because a non-null value
 * is what makes the controller compose the wait sheet.
 */
private fun MutableState<WaitConfirmationBottomSheetData?>.showWaitConfirmation(expireAt: java.util.Date?) {
    value = WaitConfirmationBottomSheetData(expireAt)
}
