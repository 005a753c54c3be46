/*
 * Wires an auth-loading RuntimeViewModel to AuthLoadingScreen. Effects go straight to showEffect.
 * Each view-model exception becomes the default error Notice, sent through a remembered channel.
 * States are mapped to UI state, starting from Progress. The finish and retry callbacks are
 * remembered per key.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun AuthLoadingController(
    viewModel: RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>,
    resourceMapper: ResourceMapper,
    forceLoad: Boolean,
    showEffect: (effect: AuthLoading.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so one channel survives recomposition, and the exception collector keeps sending
    // into the same instance the screen was given.
    val errorChannel = remember { Channel<Notice>() }

    val effects = viewModel.effects
    LaunchedEffect(effects, showEffect) { effects.collect { showEffect(it) } }
    // Every exception of the view model is shown as the default error notice
    LaunchedEffect(errorChannel, context) {
        viewModel.exceptions.collect {
            errorChannel.send(Notice.error(context.getString(R.string.auth_default_error)))
        }
    }
    val state by viewModel.states
        .map { state -> state.mapToUiState(resourceMapper) }
        .collectAsState(initial = AuthLoadingUiState.Progress)

    val finish = remember(viewModel) { { viewModel.handleAction(AuthLoading.Action.Finish) } }
    // Keyed on forceLoad too, so a changed flag yields a new lambda instead of retrying with the
    // stale value.
    val retry = remember(viewModel, forceLoad) {
        { viewModel.handleAction(AuthLoading.Action.Load(forceLoad)) }
    }

    AuthLoadingScreen(state, errorChannel, finish, retry, onBack)
}
