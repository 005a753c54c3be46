/*
 * Renders the failure screen in the IDE preview with the Content state, a fresh notice queue and
 * callbacks that do nothing.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import state.StateFactory

@Suppress("FunctionNaming")
@Preview
@Composable
private fun OauthFailureScreenPreview() {
    // remember keeps one queue across preview recompositions.
    val notices = remember { StateFactory.create<NoticeItem>() }

    OauthFailureScreen(
        state = OauthFailureUiState.Content,
        notices = notices,
        onActionClick = {},
        onBack = {}
    )
}
