/*
 * Renders AcceptTermsScreen in two IDE previews, one idle and one showing progress, each with
 * empty callbacks and the previewConfigWebbankir config passed by position.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import qm.StateFactory
import ru.evtatia.sdk.auth.ui.compose.previewConfigWebbankir

@Preview
@Composable
private fun AcceptTermsScreenContentPreview() {
    // remember keeps one notices state object across recompositions of the preview instead of
    // building a new one on each pass.
    val linkCallState = remember { StateFactory.create(0, 7, null) }
    AcceptTermsScreen(
        state = AcceptTermsUiState.Content(isProgress = false),
        notices = linkCallState,
        previewConfigWebbankir,
        onBack = { },
        onActionClick = { },
    )
}

@Preview
@Composable
private fun AcceptTermsScreenProgressPreview() {
    val linkCallState = remember { StateFactory.create(0, 7, null) }
    AcceptTermsScreen(
        state = AcceptTermsUiState.Content(isProgress = true),
        notices = linkCallState,
        previewConfigWebbankir,
        onBack = { },
        onActionClick = { },
    )
}
