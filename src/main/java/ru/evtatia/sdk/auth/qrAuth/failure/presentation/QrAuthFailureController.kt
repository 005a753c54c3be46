/*
 * Connects a view model to the QR-auth failure screen: effects go to showEffect, runtime
 * exceptions become an error notice, and states are mapped to UI state along with the given
 * failure.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import flowcompose.collectMappedAsState as collectAsState
import flowcompose.subscribe as observe
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun QrAuthFailureController(
    viewModel: RuntimeViewModel<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>,
    failure: Failure?,
    onBack: () -> Unit,
    showEffect: (QrAuthFailureContract.Effect) -> Unit
) {
    val context = LocalContext.current
    // remember keeps one rendezvous channel across recompositions, so each send waits until the
    // screen takes the notice.
    val noticeMessageState = remember { Channel<NoticeItem>() }

    viewModel.effects.observe { showEffect(it) }

    // Any runtime error is shown as the default error notice
    viewModel.exceptions.observe {
        noticeMessageState.send(NoticeItem.error(context.getString(R.string.auth_default_error)))
    }

    // The starting value and every mapped state both carry the same failure.
    val state by viewModel.states.collectAsState(
        QrAuthFailureUiState.Content(failure)
    ) { it.mapToUiState(failure) }

    // The retry callback sends RetryScan to the view model.
    QrAuthFailureScreen(
        state,
        noticeMessageState,
        onBack,
        { viewModel.handleAction(QrAuthFailureContract.Action.RetryScan) },
    )
}
