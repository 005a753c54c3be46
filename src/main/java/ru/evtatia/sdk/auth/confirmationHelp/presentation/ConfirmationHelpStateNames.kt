package ru.evtatia.sdk.auth.confirmationHelp.presentation

// The confirmation-help screen's shown state under the names its content lambdas give it.
typealias ConfirmationHelpState = ConfirmationHelpUiState
typealias ConfirmationHelpContentState = ConfirmationHelpUiState.Content
