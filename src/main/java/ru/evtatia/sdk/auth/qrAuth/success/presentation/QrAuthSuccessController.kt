/*
 * Connects the QR-auth success screen to its view model: each item collected from viewModel.b is
 * passed straight to the caller's showEffect, while each item collected from viewModel.c becomes
 * an error notice queued on a channel that QrAuthSuccessScreen drains and shows.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import flowcompose.CollectEffects
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.march.t

@Composable
fun QrAuthSuccessController(
    viewModel: t<QrAuthSuccess.State, QrAuthSuccess.Action, QrAuthSuccess.Effect>,
    config: QrAuthConfig?,
    onBack: () -> Unit,
    showEffect: (QrAuthSuccess.Effect) -> Unit,
) {
    // The Context is captured here because the notice text is resolved later inside the collecting
    // lambda, where a composable lookup such as stringResource cannot be called.
    val resources = LocalContext.current
    // remember keeps one Channel across recompositions so the screen keeps reading the same queue;
    // a default Channel() has no buffer, so send waits until the screen receives the notice.
    val messageQueue: Channel<NoticeItem> = remember { Channel() }

    viewModel.b.CollectEffects { showEffect(it) }
    // Any failure is shown to the user as the generic error notice
    viewModel.c.CollectEffects {
        messageQueue.send(NoticeItem.error(resources.getString(R.string.auth_default_error)))
    }

    QrAuthSuccessScreen(
        notices = messageQueue,
        config = config,
        onBack = onBack
    )
}
