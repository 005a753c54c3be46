/*
 * Binds an OauthFailure view model to OauthFailureScreen. Effects go to the caller's showEffect,
 * errors become notices, and mapped states drive the screen, whose action click sends Exit.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import flowcompose.subscribe as collectEffects
import flowcompose.collectMappedAsState as collectState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.MarchViewModel

@Composable
fun OauthFailureController(
    viewModel: MarchViewModel<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>,
    showEffect: (OauthFailure.Effect) -> Unit,
    onBack: () -> Unit,
) {
    // LocalContext is read here during composition so the error collector below can build its
    // message outside composition.
    val context = LocalContext.current
    val notices = remember { Channel<Notice>() }

    viewModel.effects.collectEffects { effect ->
        showEffect(effect)
    }

    // Every error shows the same default message whatever its content, and the remembered channel
    // survives recomposition.
    viewModel.errors.collectEffects { error ->
        notices.send(
            Notice(
                message = context.getString(R.string.auth_default_error)
            )
        )
    }

    // The screen shows Content until the first state has been mapped.
    val state = viewModel.states.collectState(
        initial = OauthFailureUiState.Content,
        transform = { state -> state.mapToUiState() }
    ).value

    OauthFailureScreen(
        state = state,
        notices = notices,
        onActionClick = { viewModel.handleAction(OauthFailure.Action.Exit) },
        onBack = onBack,
    )
}
