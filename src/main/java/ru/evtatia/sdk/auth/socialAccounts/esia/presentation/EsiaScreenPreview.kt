/*
 * Previews EsiaScreen in the Waiting state with no-op callbacks and a remembered notice queue
 * built by StateFactory.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import queuefactory.StateFactory

@Preview
@Composable
private fun EsiaScreenPreview() {
    EsiaScreen(
        state = EsiaUiState.Waiting,
        notices = remember { StateFactory.create(0, 7, null) },
        onBack = {},
        onRetry = {},
    )
}
