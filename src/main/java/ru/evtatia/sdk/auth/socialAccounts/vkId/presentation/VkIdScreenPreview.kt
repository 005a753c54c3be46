/*
 * Renders VkIdScreen for the IDE preview in the progress state, with an empty channel kept across
 * recompositions by remember and a no-op callback.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel

@Composable
@Preview
private fun VkIdScreenPreview() =
    VkIdScreen(
        state = VkIdUiState.Progress,
        remember { Channel() },
        {}
    )
