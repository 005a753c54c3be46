// The social sign-in failure screen's contract, as its controller names it: its one state (the failure's content)
// and its one action, leaving, which its store answers with the effect that ends the sign-in.
package ru.evtatia.sdk.auth.oauth.failure

import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureUiState

object OauthFailure {
    data object State {
        fun mapToUiState(): OauthFailureUiState = OauthFailureUiState.Content
    }

    sealed interface Action {
        data object Exit : Action
    }

    sealed interface Effect {
        data object Exit : Effect
    }
}
