package ru.evtatia.sdk.auth.password.enter.presentation

import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.password.enter.PasswordEntered
import ru.evtatia.sdk.auth.password.enter.Progress

internal sealed interface PasswordEnterUiState {

    /**
     * Password defaults to empty, and error stays null without failure.
     */
    data class Content(
        val isProgress: Boolean,
        val password: String = "",
        val error: FeatureFailure? = null
    ) : PasswordEnterUiState
}

/** The store's state as the screen shows it: the typed password with its error, or in progress (as ResultMapper). */
internal fun PasswordEnter.State.mapToUiState(): PasswordEnterUiState.Content = when (this) {
    is PasswordEntered -> PasswordEnterUiState.Content(false, password, error)
    is Progress -> PasswordEnterUiState.Content(true, password, null)
}

/** The same, as the screen's compiled form (PasswordEnterScreenKt.java) shows it. */
internal fun PasswordEnter.State.mapToContentState(): PasswordEnterContentState =
    mapToUiState().let { PasswordEnterContentState(it.isProgress, it.password, it.error) }
