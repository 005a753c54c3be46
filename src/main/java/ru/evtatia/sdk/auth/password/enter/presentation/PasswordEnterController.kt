/*
 * Connects the password-entry screen to its MarchViewModel: screen callbacks become view-model
 * actions, and the state stream is mapped to a UI state for PasswordEnterScreen. Each effect is
 * handled here: it either opens the expiry dialog, posts a notice through a shared channel, opens
 * an email to support, or is passed to the caller's showEffect. Exceptions from the view model
 * become a generic error notice.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

import flows.observe
import flows.observeAsState

import notices.createNotice

import org.threeten.bp.OffsetDateTime

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.password.enter.CheckExpiration
import ru.evtatia.sdk.auth.password.enter.PasswordChanged
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.password.enter.ShowFailure
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.MarchViewModel

@Composable
internal fun PasswordEnterController(
    viewModel: MarchViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>,
    config: Config,
    isRecoveryAvailable: Boolean,
    processType: ProcessType,
    account: Account?,
    processId: String,
    expireAt: OffsetDateTime,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (PasswordEnter.Effect) -> Unit
) {
    val context = LocalContext.current
    // Remembered so every recomposition shares one channel, which the screen reads and both the
    // effect handlers and sendEmail write to. With no capacity given it is a rendezvous channel,
    // so each send waits until the screen takes the notice.
    val noticeChannel = remember {
        Channel<NoticeItem>()
    }
    // Saveable so an open expiry dialog stays open after a configuration change.
    val observeExpireDialog = rememberSaveable {
        mutableStateOf(false)
    }

    observe(viewModel.effects) { effect ->
        when (effect) {
            is PasswordEnter.Effect.ShowExpireDialog -> {
                observeExpireDialog.value = true
            }

            is ShowFailure -> {
                noticeChannel.send(createNotice(resourceMapper.map(effect.failure)))
            }

            is PasswordEnter.Effect.SendEmail -> {
                context.sendEmail(config.supportEmail, notices = noticeChannel)
            }

            else -> {
                showEffect(effect)
            }
        }
    }

    observe(viewModel.exceptions) {
        noticeChannel.send(createNotice(context.getString(R.string.auth_default_error)))
    }

    // Until the first state arrives, the screen shows Content(true).
    val content by observeAsState(viewModel.states, PasswordEnterUiState.Content(true)) {
        it.mapToUiState()
    }

    PasswordEnterScreen(
        state = content,
        notices = noticeChannel,
        config = config.remoteConfig,
        forceLogin = false,
        processType = processType,
        productType = config.productType,
        account = account,
        showServices = config.showServices,
        resourceMapper = resourceMapper,
        onBack = onBack,
        onPasswordChanged = { password ->
            viewModel.handleAction(PasswordChanged(password))
        },
        onActionClick = { password ->
            viewModel.handleAction(CheckExpiration(password, processType, processId, expireAt))
        },
        onForgotPasswordClick = { viewModel.handleAction(PasswordEnter.Action.PasswordRecovery) }
    )

    // Dismissing the dialog clears the flag. The positive button only sends RestartProcess and
    // leaves the flag as it is.
    if (observeExpireDialog.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onPositiveClick = { viewModel.handleAction(PasswordEnter.Action.RestartProcess) },
            onDismissRequest = { observeExpireDialog.value = false }
        )
    }

    // The constant key means this runs once when the controller enters composition, not on every
    // recomposition, so the screen's analytics event is sent once.
    LaunchedEffect(null) {
        viewModel.handleAction(PasswordEnter.Action.SendAnalyticsForScreen(processType))
    }
}
