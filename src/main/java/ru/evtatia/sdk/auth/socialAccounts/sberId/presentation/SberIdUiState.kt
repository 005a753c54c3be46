package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

/**
 * The SberID binding screen: nothing yet (until the store's first state), or waiting for the user to come back from
 * SberID.
 */
sealed interface SberIdUiState {
    data object Empty : SberIdUiState

    data object Waiting : SberIdUiState
}

/** The name the compiled screens give the first state. */
object SberIdIdle {
    @JvmField val instance: SberIdUiState = SberIdUiState.Empty
}
