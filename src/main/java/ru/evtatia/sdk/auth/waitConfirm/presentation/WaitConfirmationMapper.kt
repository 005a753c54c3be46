// The wait-confirmation sheet's state mapper.
package ru.evtatia.sdk.auth.waitConfirm.presentation

import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation

/** The sheet's shown state from the runtime's: the time the confirmation is expected by. */
internal fun mapToUiState(state: WaitConfirmation.State): WaitConfirmationUiState.Content =
    WaitConfirmationUiState.Content(estimation = state.estimation)
