/*
 * Renders AuthFinishingFailureScreen in the IDE preview, using a Content state that shows the
 * support button and the default error text. Every callback is a no-op, so taps do nothing in the
 * preview.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import textstate.EmailTextState
import statefactory.StateFactory
import ru.evtatia.sdk.auth.R

@Preview
@Composable
private fun AuthFinishingFailureScreenPreview() {
    // remember keeps one EmailTextState across recompositions, so the preview does not build a new
    // one on each redraw.
    val emailTextState: EmailTextState = remember {
        StateFactory.create()
    }
    AuthFinishingFailureScreen(
        state = AuthFinishingFailureUiState.Content(
            showSupportButton = true,
            failure = stringResource(R.string.auth_default_error)
        ),
        notices = emailTextState,
        onBack = {},
        onActionClick = {},
        onSupportClick = {}
    )
}
