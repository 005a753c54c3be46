/*
 * Previews the login entry screen at rest, with a sample numeric login, a new rendezvous Channel
 * that never sends notices, and callbacks that do nothing.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

@Composable
@Preview
private fun LoginEnterScreenPreview() {
    LoginEnterScreen(
        content = LoginEnterUiState.Content(
            isProgress = false, login = "70000000000"
        ),
        notices = remember { Channel() },
        onBack = {},
        onLoginChanged = {},
        onActionClick = {}
    )
}
