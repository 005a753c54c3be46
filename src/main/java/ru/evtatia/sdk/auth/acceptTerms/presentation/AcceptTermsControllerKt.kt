/*
 * Composable that connects a MarchViewModel for accepting terms to AcceptTermsScreen. ShowError
 * effects become messages pushed to a notice channel that the screen reads, and every other effect
 * goes to the caller's showEffect. Exceptions from the view model push a default error notice to
 * the same channel. States are mapped to UI state, the accept callback dispatches Accept with
 * processId, and a screen analytics action is sent once on entering composition.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import flows.observe
import flows.observeAsState
import kotlinx.coroutines.channels.Channel
import notices.errorNotice
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.MarchViewModel

@Composable
internal fun AcceptTermsController(
    viewModel: MarchViewModel<AcceptTerms.State, AcceptTerms.Action, AcceptTerms.Effect>,
    config: Config,
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    processId: String,
    showEffect: (AcceptTerms.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so one channel survives recomposition; both error handlers write to it and the
    // screen reads from it.
    val emailTextState = remember { Channel<NoticeItem>() }

    observe(viewModel.effects) { effect ->
        when (effect) {
            is AcceptTerms.Effect.ShowError -> {
                val errorMessage = resourceMapper.map(effect.failure)
                emailTextState.noticeError(errorMessage)
            }
            else -> showEffect(effect)
        }
    }

    observe(viewModel.exceptions) { _ ->
        emailTextState.send(
            errorNotice(R.string.auth_default_error, "getString(...)", context)
        )
    }

    // Content(true) is shown until the view model emits its first state.
    val uiState by observeAsState(viewModel.states, AcceptTermsUiState.Content(true)) { state: AcceptTerms.State ->
        state.mapToUiState()
    }

    AcceptTermsScreen(
        uiState,
        emailTextState,
        config,
        onBack,
        { viewModel.handleAction(AcceptTerms.Action.Accept(processId)) }
    )

    // The constant key makes this run once per entry into composition, not on every recomposition.
    LaunchedEffect(true) {
        viewModel.handleAction(AcceptTerms.Action.SendAnalyticsForScreen(processType))
    }
}
