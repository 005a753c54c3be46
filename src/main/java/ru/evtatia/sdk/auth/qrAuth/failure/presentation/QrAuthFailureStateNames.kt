package ru.evtatia.sdk.auth.qrAuth.failure.presentation

// The QR sign-in failure screen's shown state (its failure) under the name its content lambdas give it.
typealias QrAuthFailureState = QrAuthFailureUiState.Content
