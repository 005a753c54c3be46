/*
 * Connects the account-selection screen to its view model. Effects go to one of three places: a
 * flag that shows the expiry dialog, a notice channel for errors, or the caller's showEffect. Any
 * view-model exception becomes a generic error notice. States are mapped to UI state. The screen's
 * create and select clicks become actions that carry processId, login, time and processType.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import collect.FlowCollectors
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.MarchViewModel

@Composable
internal fun SelectAccountController(
    viewModel: MarchViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>,
    processId: String,
    time: OffsetDateTime?,
    login: String?,
    newAccount: Boolean,
    processType: ProcessType,
    accounts: Array<Account>,
    config: Config,
    resourceMapper: ResourceMapper,
    showEffect: (SelectAccount.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // A default Channel has no buffer, so each send waits until the screen receives the notice.
    // Because it uses remember and not rememberSaveable, it is rebuilt when the activity is
    // recreated.
    val errorChannel = remember { Channel<NoticeItem>() }

    // Saveable, so an open expiry dialog comes back after a configuration change.
    val expireState = rememberSaveable { mutableStateOf(false) }

    FlowCollectors.CollectAsEffect(viewModel.effects) { effect ->
        when (effect) {
            is SelectAccount.Effect.ShowExpireDialog -> {
                expireState.value = true
            }

            is SelectAccount.Effect.ShowFailure -> {
                errorChannel.noticeError(resourceMapper.map(effect.failure))
            }

            else -> {
                showEffect(effect)
            }
        }
    }
    // The exception's type is ignored, and every exception shows the same default string.
    FlowCollectors.CollectAsEffect(viewModel.exceptions) {
        errorChannel.send(NoticeItem.error(context.getString(R.string.auth_default_error)))
    }
    // Content is the initial value, so Content is shown until the first state is emitted.
    val uiState = FlowCollectors.collectAsMappedState(viewModel.states, SelectAccountUiState.Content) {
        it.mapToUiState()
    }.value

    SelectAccountScreen(
        state = uiState,
        errorChannel,
        processType,
        config.productType,
        config.remoteConfig,
        accounts = accounts,
        accountSelectable = config.showServices,
        showInformer = config.showNewAccountInformer,
        onBack = onBack,
        onCreateAccount = {
            viewModel.handleAction(
                SelectAccount.Action.CreateNewAccount(
                    processId = processId,
                    login = login,
                    newAccount = newAccount,
                    userView = processType
                )
            )
        },
    ) {
        // The trailing lambda gets the uid of the chosen account and passes it on with the same
        // process data.
        viewModel.handleAction(
            SelectAccount.Action.SelectAccount(
                uid = it,
                processType = processType,
                processId = processId,
                time = time
            )
        )
    }

    if (expireState.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onPositiveClick = { viewModel.handleAction(SelectAccount.Action.RestartProcess) }
        ) {
            // Dismissing the dialog clears the flag, so it stays hidden until the next
            // ShowExpireDialog effect.
            expireState.value = false
        }
    }
    // The key is a constant, so the analytics action is sent once per entry into composition and
    // not on recomposition.
    LaunchedEffect(key1 = null) {
        viewModel.handleAction(
            SelectAccount.Action.SendAnalyticsForScreen(
                processType = processType

            )
        )
    }
}
