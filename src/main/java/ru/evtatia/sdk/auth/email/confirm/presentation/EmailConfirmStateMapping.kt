// The e-mail confirmation state as the screen shows it (StateMapper's kind 2): the code can be sent (b), is being
// typed (c0) or is being checked (a); the first two show the last process error's message.
package ru.evtatia.sdk.auth.email.confirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.a
import ru.evtatia.sdk.auth.email.confirm.b
import ru.evtatia.sdk.auth.email.confirm.c0
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun EmailConfirm.State.mapToUiState(
    resourceMapper: ResourceMapper,
    email: String,
    nextAvailableFrom: OffsetDateTime,
): EmailConfirmUiState = when (this) {
    is b -> EmailConfirmUiState.Content(this.a, email, nextAvailableFrom, true, false, c, this.b?.let { resourceMapper.map(it.toFailure()) })
    is c0 -> EmailConfirmUiState.Content(this.a, email, nextAvailableFrom, false, false, c, this.b?.let { resourceMapper.map(it.toFailure()) })
    is a -> EmailConfirmUiState.Content(this.a, email, nextAvailableFrom, false, true, this.b, null)
    else -> EmailConfirmUiState.Init
}
