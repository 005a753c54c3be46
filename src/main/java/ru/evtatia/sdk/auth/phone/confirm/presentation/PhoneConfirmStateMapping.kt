// The phone confirmation store's state as the screen shows it (as StateMapper's kind 6 maps it): the code being checked
// shows progress; the code being typed shows its last failure's message, if any.
package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.phone.confirm.u
import ru.evtatia.sdk.auth.phone.confirm.v
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun PhoneConfirm.State.mapToUiState(
    resourceMapper: ResourceMapper,
    phone: String?,
    codeLength: Int,
    nextAvailableFrom: OffsetDateTime,
): PhoneConfirmUiState = when (this) {
    is v -> PhoneConfirmUiState.Content(a, phone, codeLength, nextAvailableFrom, true, null)
    is u -> PhoneConfirmUiState.Content(a, phone, codeLength, nextAvailableFrom, false, c?.let { resourceMapper.map(it) })
}
