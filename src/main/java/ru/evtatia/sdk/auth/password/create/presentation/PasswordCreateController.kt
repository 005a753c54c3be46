/*
 * Connects a password-creation screen to a view model and turns its outputs into UI. Items
 * collected from viewModel.b either open an expiry dialog, push a notice into a shared channel or
 * go to the caller's showEffect. Anything collected from viewModel.c becomes a generic error
 * notice. State from viewModel.a is mapped with mapToUiState and given to PasswordCreateScreen,
 * along with the notices channel and callbacks that each send a PasswordCreate.Action to
 * viewModel.a.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import flowcompose.CollectEffects
import g6.s
import org.threeten.bp.OffsetDateTime
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.march.t

@Composable
internal fun PasswordCreateController(
    viewModel: t<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>,
    showUserAgreement: Boolean,
    remoteConfig: RemoteConfig,
    processType: ProcessType,
    productType: Config.ProductType,
    processId: String,
    time: OffsetDateTime?,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (PasswordCreate.Effect) -> Unit
) {
    val context = LocalContext.current
    // A default Channel() is rendezvous, so each send suspends until a receiver takes the notice.
    // The remember call keeps one channel across recompositions.
    val notices: Channel<NoticeItem> = remember { Channel() }
    // rememberSaveable keeps the flag through activity recreation, so an open expiry dialog is
    // shown again afterwards.
    var showExpireDialog by rememberSaveable { mutableStateOf(false) }

    // эффекты
    viewModel.b.CollectEffects { effect ->
        when (effect) {
            is PasswordCreate.Effect.ShowExpireDialog -> showExpireDialog = true
            is PasswordCreate.Effect.ShowError -> showError(notices, context, { showExpireDialog = true }, effect.error)
            is PasswordCreate.Effect.ShowFailure -> notices.noticeError(resourceMapper.map(effect.failure))
            else -> showEffect(effect)
        }
    }

    // ошибки
    viewModel.c.CollectEffects {
        // The item's value is ignored, so every emission produces the same localized default
        // error.
        notices.send(NoticeItem.error(context.getString(R.string.auth_default_error)))
    }

    val uiState = viewModel.a
        .s(PasswordCreateUiState.Content(true)) { it.mapToUiState() }
        .value

    // The arguments are positional, so their order must match the parameter list of
    // PasswordCreateScreen.
    PasswordCreateScreen(
        uiState,
        notices,
        showUserAgreement,
        remoteConfig,
        processType,
        productType,
        onBack,
        { viewModel.a(PasswordCreate.Action.FirstPasswordChanged(it)) },
        { viewModel.a(PasswordCreate.Action.SecondPasswordChanged(it)) },
        { viewModel.a(PasswordCreate.Action.DisplayPassword(processType)) },
        { newPassword -> viewModel.a(PasswordCreate.Action.SetGeneratedPassword(newPassword)) },
        { viewModel.a(PasswordCreate.Action.ValidateBeforeSubmit(processType, processId, time)) },
        { viewModel.a(PasswordCreate.Action.OffersChecked(it)) }
    )

    // Dismissing clears only the local flag, while the restart choice sends RestartProcess to the
    // view model.
    if (showExpireDialog) {
        val onRestartProcess = { viewModel.a(PasswordCreate.Action.RestartProcess) }
        val onRestartProcessDismiss = { showExpireDialog = false }
        ExpireDialog(
            resourceMapper,
            processType,
            onRestartProcess,
            onRestartProcessDismiss
        )
    }

    // The constant null key runs this block once when the controller enters composition, not on
    // each recomposition.
    LaunchedEffect(null) {
        viewModel.a(PasswordCreate.Action.SendAnalyticsForScreen(processType))
    }
}

/**
 * An expired process opens the dialog through the callback instead of showing a notice. A
 * password-rule violation shows the error's own title, and every other error shows the generic
 * string.
 */
private suspend fun showError(
    notices: Channel<NoticeItem>,
    context: Context,
    setShowExpireDialog: () -> Unit,
    error: ProcessError
) {
    when (error) {
        is RegistrationProcessError.ProcessExpired -> setShowExpireDialog()
        is ErrorPasswordRequirementsViolated -> notices.send(NoticeItem.error(error.title))
        else -> {
            val errorString = context.getString(R.string.auth_default_error)
            notices.send(NoticeItem.error(errorString))
        }
    }
}
