/*
 * Renders AuthLoadingScreen in the IDE preview in its progress state and in an error state flagged
 * as a social-account failure, with no-op lambdas for all three callbacks.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import emailstate.EmailTextState
import statefactory.createEmailTextState

@Preview
@Composable
private fun AuthLoadingScreenProgressPreview() {
    // remember keeps one email text state across recompositions of the preview.
    val emailTextState: EmailTextState = remember { createEmailTextState() }

    AuthLoadingScreen(
        AuthLoadingUiState.Progress,
        emailTextState,
        {},
        {},
        {},
    )
}

@Preview
@Composable
private fun AuthLoadingScreenErrorPreview() {
    val emailTextState: EmailTextState = remember { createEmailTextState() }

    AuthLoadingScreen(
        AuthLoadingUiState.Error(
            failure = "dsds",
            isSocialAccountFailure = true
        ),
        emailTextState,
        {},
        {},
        {},
    )
}
