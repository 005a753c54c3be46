/*
 * Bridges a QR-auth info view model to its Compose screen. Items collected from one stream go to
 * the caller's showEffect, and each item of another becomes an error notice sent through a local
 * channel. States from a third stream are mapped to UI states, starting from Progress. Button
 * callbacks wrap the load, accept and deny actions and are remembered on the view model and
 * process id, so they are rebuilt only when those change.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import flowcompose.collectEffects
import flowcompose.subscribeAsState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.t

@Composable
internal fun QrAuthInfoController(
    viewModel: t<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>,
    processId: String,
    config: QrAuthConfig?,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (QrAuthInfo.Effect) -> Unit,
) {
    val context = LocalContext.current
    // Remembering keeps one channel across recompositions; with its default rendezvous capacity,
    // send suspends until the screen receives the notice.
    val toastChannel = remember {
        Channel<Notice>()
    }

    collectEffects(viewModel.b, remember<suspend (QrAuthInfo.Effect) -> Unit>(showEffect) { { effect -> showEffect(effect) } })
    // Any failure is reported to the user as the default error notice
    collectEffects(viewModel.c, remember<suspend (Throwable) -> Unit>(toastChannel, context) { { _ ->
        toastChannel.send(Notice.error(context.getString(R.string.auth_default_error)))
    } })

    // Progress is shown until the first state arrives; the mapping lambda is rebuilt only when
    // resourceMapper changes.
    val currentState = subscribeAsState(
        viewModel.a,
        QrAuthInfoUiState.Progress,
        remember(resourceMapper) { { it: QrAuthInfo.State -> it.mapToUiState(resourceMapper) } }
    )
    QrAuthInfoScreen(
        state = currentState.value,
        notices = toastChannel,
        config = config,
        onBack = onBack,
        onAcceptClick = remember(viewModel, processId) { { accept(viewModel, processId) } },
        onDenyClick = remember(viewModel) { { deny(viewModel) } },
        onLoadInfoClick = remember(viewModel, processId) { { loadInfo(viewModel, processId) } }
    )
}

private fun loadInfo(
    host: t<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>,
    processId: String,
) {
    host.a(QrAuthInfo.Action.LoadInfo(processId))
}

/**
 * Deny carries no process id, so its remembered callback is keyed on the view model alone.
 */
private fun deny(host: t<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>) {
    host.a(QrAuthInfo.Action.Deny)
}

private fun accept(
    host: t<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>,
    processId: String,
) {
    host.a(QrAuthInfo.Action.Accept(processId))
}
