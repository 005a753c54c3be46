/*
 * A sealed set of four screen states; the two error variants each re-expose their failure string
 * as message.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

sealed interface QrAuthInfoUiState {
    data class ErrorInfo(val failure: String): QrAuthInfoUiState { val message: String get() = failure }
    data object Progress: QrAuthInfoUiState
    data class Content(val info: String): QrAuthInfoUiState
    data class ErrorAccept(val failure: String): QrAuthInfoUiState { val message: String get() = failure }
}
