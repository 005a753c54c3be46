package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

// The ESIA screen's shown states under the names its content lambdas give them; Waiting is the one that is drawn.
typealias EsiaState = EsiaUiState
typealias EsiaSuccessState = EsiaUiState.Waiting
