/*
 * Four Compose previews each render QrAuthInfoScreen in one QrAuthInfoUiState variant (Content,
 * Progress, ErrorInfo, ErrorAccept) with fixed strings and empty callbacks. Each preview builds
 * its own text state through createTextState and passes it as notices. The previews share no
 * state, so each can be rendered alone in the IDE preview pane.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import textstate.createTextState

@Composable
@Preview
fun QrAuthInfoScreenContentPreview() {
    // remember keeps one text state across recompositions of the preview instead of building a new
    // one each pass.
    val textState = remember { createTextState() }
    // The unnamed null between named arguments compiles only because it stays at its declared
    // third position, so reordering parameters breaks these calls.
    QrAuthInfoScreen(
        state = QrAuthInfoUiState.Content(
            info = "dwdwdw dwdwdw dwdwdw"
        ),
        notices = textState,
        null,
        onAcceptClick = {},
        onLoadInfoClick = {},
        onDenyClick = {},
        onBack = {},
    )
}

@Composable
@Preview
fun QrAuthInfoScreenProgressPreview() {
    val textState = remember { createTextState() }
    QrAuthInfoScreen(
        state = QrAuthInfoUiState.Progress,
        notices = textState,
        null,
        onAcceptClick = {},
        onLoadInfoClick = {},
        onDenyClick = {},
        onBack = {}
    )
}

@Composable
@Preview
fun QrAuthInfoScreenErrorInfoPreview() {
    val textState = remember { createTextState() }
    QrAuthInfoScreen(
        state = QrAuthInfoUiState.ErrorInfo(
            failure = "dsdsdsdsdsds"
        ),
        notices = textState,
        null,
        onAcceptClick = {},
        onLoadInfoClick = {},
        onDenyClick = {},
        onBack = {}
    )
}

@Composable
@Preview
fun QrAuthInfoScreenErrorAcceptPreview() {
    val textState = remember { createTextState() }
    QrAuthInfoScreen(
        state = QrAuthInfoUiState.ErrorAccept(
            failure = "dsdsd sdsdsds"
        ),
        notices = textState,
        null,
        onAcceptClick = {},
        onLoadInfoClick = {},
        onDenyClick = {},
        onBack = {}
    )
}
