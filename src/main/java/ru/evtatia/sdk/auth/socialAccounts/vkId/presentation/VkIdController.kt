/*
 * Connects a VK ID view model to its screen. Effects go to the caller's showEffect, and every
 * reported exception becomes an error notice sent through a channel that VkIdScreen reads. States
 * are mapped to a UI state that starts as Progress until the first emission arrives.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import composeutils.CollectFlow
import composeutils.collectMappedAsState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun VkIdController(
    viewModel: RuntimeViewModel<VkId.State, VkId.Event, VkId.Effect>,
    showEffect: (VkId.Effect) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so recompositions reuse one channel. It is a rendezvous channel, so each send
    // suspends until the screen's collector takes the notice.
    val errorSender = remember { Channel<Notice>() }

    CollectFlow(viewModel.effects) { effect -> showEffect(effect) }

    // Any failure reported by the view model is shown as a generic error notice
    CollectFlow(viewModel.exceptions) {
        errorSender.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    val state = collectMappedAsState(viewModel.states, VkIdUiState.Progress) { mapToUiState(it) }

    VkIdScreen(
        state = state.value,
        notices = errorSender,
        onBack = onBack
    )
}
