package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

// The Sber ID screen's shown states under the names its content lambdas give them; Waiting is the one that is drawn.
typealias SberIdState = SberIdUiState
typealias SberIdSuccessState = SberIdUiState.Waiting
