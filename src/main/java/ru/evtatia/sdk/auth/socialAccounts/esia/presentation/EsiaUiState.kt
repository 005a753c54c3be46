package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

/**
 * The ESIA binding screen: nothing yet (until the store's first state), or waiting for the user to come back from
 * ESIA.
 */
sealed interface EsiaUiState {
    data object Empty : EsiaUiState

    data object Waiting : EsiaUiState
}

/** The name the compiled screens give the first state. */
object EsiaIdle {
    @JvmField val instance: EsiaUiState = EsiaUiState.Empty
}
