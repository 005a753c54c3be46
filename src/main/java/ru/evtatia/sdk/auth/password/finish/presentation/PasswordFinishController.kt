/*
 * Binds a PasswordFinish view model to PasswordFinishScreen. Effects go to showEffect, errors
 * become a generic notice on one shared channel, and the button sends Login. Screen analytics for
 * the process type are sent once on entry.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import flowcompose.CollectEffects
import g6.s
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun PasswordFinishController(
    viewModel: RuntimeViewModel<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>,
    processType: ProcessType,
    onBack: () -> Unit,
    showEffect: (PasswordFinish.Effect) -> Unit
) {
    // Captured here so the error collector can resolve the string resource.
    val context = LocalContext.current
    // Remembered so the error collector and the screen share one channel across recompositions.
    val notice = remember { Channel<NoticeItem>() }
    viewModel.effect.CollectEffects { showEffect(it) }
    // Any error is reported with the generic error message
    viewModel.error.CollectEffects { _ ->
        notice.send(NoticeItem.error(context.getString(R.string.auth_default_error)))
    }
    val state = viewModel.state.s(PasswordFinishUiState.Login) { it.mapToUiState() }.value
    PasswordFinishScreen(
        state = state,
        onBack = onBack,
        onActionClick = remember(viewModel) { { viewModel.handleAction(PasswordFinish.Action.Login) } },
        notices = notice,
    )

    // A constant key runs this block once on entering composition, not on each recomposition.
    LaunchedEffect(key1 = null) {
        viewModel.handleAction(PasswordFinish.Action.SendAnalyticsForScreen(processType))
    }
}
