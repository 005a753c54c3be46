// The ESIA binding screen's contract, as its controller names it: its states (EsiaState's content and progress), the
// user's actions (open the ESIA page, cancel) and the effects its page acts on (open the ESIA page, finish).
package ru.evtatia.sdk.auth.socialAccounts.esia

import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaUiState

object Esia {
    sealed interface State {
        /** Nothing is shown before the ESIA page is opened; its answer is awaited after. */
        fun mapToUiState(): EsiaUiState = if (this is EsiaProgressState) EsiaUiState.Waiting else EsiaUiState.Empty
    }

    sealed interface Action {
        data object Open : Action

        data object Cancel : Action
    }

    sealed interface Effect {
        data object Open : Effect

        data object Finish : Effect
    }
}
