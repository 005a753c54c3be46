/*
 * Renders the success screen in the design-tool preview with fixed sample data: a Content state
 * for an application with one scope of three titles, and a remembered email text state passed as
 * the notices.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import pl.EmailTextState

import qm.StateFactory
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Scope

@Preview
@Composable
private fun AuthFinishingSuccessScreenPreview() {
    val emailState: EmailTextState = remember { StateFactory() }
    val state = AuthFinishingSuccessUiState.Content(
        applicationInfo = ApplicationInfo(
            title = "test0",
            scopes = listOf(Scope(id = "1", title = listOf("qqq", "www", "eee")))
        )
    )
    // Every callback is a no-op, so taps in the preview change nothing.
    AuthFinishingSuccessScreen(
        state = state,
        notices = emailState,
        onReject = {

        },
        onAccess = {

        },
        onReloadAccount = {

        },
        onReloadAcquire = {

        }, onBack = {

        }
    )
}
