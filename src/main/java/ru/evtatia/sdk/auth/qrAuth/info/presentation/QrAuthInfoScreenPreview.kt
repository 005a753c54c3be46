package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import textstate.createTextState

/**
 * Each preview renders one QrAuthInfoUiState variant with no-op callbacks.
 */
@Composable
@Preview
fun QrAuthInfoScreenContentPreview() {
    // remember keeps one text state instance across recompositions, so typed text is not reset in
    // interactive preview.
    val textState = remember { createTextState() }
    // The unnamed null must stay third: Kotlin accepts a positional argument after named ones only
    // in its own position.
    QrAuthInfoScreen(
        uiState = QrAuthInfoUiState.Content(
            info = "dwdwdw dwdwdw dwdwdw"
        ),
        emailInputState = textState,
        null,
        onAcceptClicked = {},
        onRetryInfo = {},
        onRetryAccept = {},
        onBackClicked = {},
    )
}

@Composable
@Preview
fun QrAuthInfoScreenProgressPreview() {
    val textState = remember { createTextState() }
    QrAuthInfoScreen(
        uiState = QrAuthInfoUiState.Progress,
        emailInputState = textState,
        null,
        onAcceptClicked = {},
        onRetryInfo = {},
        onRetryAccept = {},
        onBackClicked = {}
    )
}

@Composable
@Preview
fun QrAuthInfoScreenErrorInfoPreview() {
    val textState = remember { createTextState() }
    QrAuthInfoScreen(
        uiState = QrAuthInfoUiState.ErrorInfo(
            failure = "dsdsdsdsdsds"
        ),
        emailInputState = textState,
        null,
        onAcceptClicked = {},
        onRetryInfo = {},
        onRetryAccept = {},
        onBackClicked = {}
    )
}

@Composable
@Preview
fun QrAuthInfoScreenErrorAcceptPreview() {
    val textState = remember { createTextState() }
    QrAuthInfoScreen(
        uiState = QrAuthInfoUiState.ErrorAccept(
            failure = "dsdsd sdsdsds"
        ),
        emailInputState = textState,
        null,
        onAcceptClicked = {},
        onRetryInfo = {},
        onRetryAccept = {},
        onBackClicked = {}
    )
}
