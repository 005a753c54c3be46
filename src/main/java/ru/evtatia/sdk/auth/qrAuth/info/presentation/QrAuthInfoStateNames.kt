// The QR sign-in info screen's states under the names the other version's screens (AuthScreensKt) give them:
// the state as a whole, its content (the device info), its progress, its failure to load the info (ErrorInfo) and
// its failure to accept (ErrorAccept), each failure's text is its message.
package ru.evtatia.sdk.auth.qrAuth.info.presentation

typealias OauthNotFoundState = QrAuthInfoUiState
typealias QrAuthInfoState = QrAuthInfoUiState.Content
typealias QrAuthInfoLoadingState = QrAuthInfoUiState.Progress
typealias QrAuthInfoFailureState = QrAuthInfoUiState.ErrorInfo
typealias QrAuthInfoErrorState = QrAuthInfoUiState.ErrorAccept
