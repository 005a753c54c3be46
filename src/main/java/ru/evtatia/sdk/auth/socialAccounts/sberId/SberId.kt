// The Sber ID binding screen's contract, as its controller names it: its states (SberIdState's content and progress),
// the user's actions (open Sber ID, cancel) and the effects its page acts on (ask for access, open Sber ID, finish).
package ru.evtatia.sdk.auth.socialAccounts.sberId

import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdUiState

object SberId {
    sealed interface State {
        /** Nothing is shown before Sber ID is opened; its answer is awaited after. */
        fun mapToUiState(): SberIdUiState = if (this is SberIdProgressState) SberIdUiState.Waiting else SberIdUiState.Empty
    }

    sealed interface Action {
        data object Open : Action

        data object Cancel : Action
    }

    sealed interface Effect {
        data object OpenSberDialog : Effect

        data object Open : Effect

        data object Finish : Effect
    }
}
