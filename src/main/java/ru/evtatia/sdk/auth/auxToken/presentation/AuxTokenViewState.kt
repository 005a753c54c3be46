package ru.evtatia.sdk.auth.auxToken.presentation

/** The token screen's state under the names that its other pieces give it. */
typealias AuxTokenViewState = AuxTokenIssueUiState

typealias AuxTokenProgress = AuxTokenIssueUiState.Progress
