// The QR sign-in info screen's states under the names the other version's screens (AuthScreensKt) give them:
// the state as a whole, its content (the device info), its progress, its failure to accept (ErrorAccept) and
// its failure to load the info (ErrorInfo, whose retry loads it again), each failure's text is its message.
package ru.evtatia.sdk.auth.qrAuth.info.presentation

typealias OauthNotFoundState = QrAuthInfoUiState
typealias QrAuthInfoState = QrAuthInfoUiState.Content
typealias QrAuthInfoLoadingState = QrAuthInfoUiState.Progress
typealias QrAuthInfoFailureState = QrAuthInfoUiState.ErrorAccept
typealias QrAuthInfoErrorState = QrAuthInfoUiState.ErrorInfo

// The same states under the names QrAuthInfoStateContent gives them; its "result" is the failed accept.
typealias QrAuthInfoViewState = QrAuthInfoUiState
typealias QrAuthInfoProgressState = QrAuthInfoUiState.Progress
typealias QrAuthInfoContentState = QrAuthInfoUiState.Content
typealias QrAuthInfoResultState = QrAuthInfoUiState.ErrorAccept
