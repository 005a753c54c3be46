/*
 * Connects the nickname screen to its view model. Effects, exceptions and states from the view
 * model become notices or screen content. ShowError effects are turned into error notices, other
 * effects are passed to the caller's showEffect, and exceptions post a default error notice.
 * States are mapped to screen content, and the screen shows progress until the first state
 * arrives. Typing and submitting are sent back to the view model as actions, and a submit carries
 * the access token.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import notices.NoticeFactory

import observers.observe
import observers.observeAsState

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.nickname.*
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.march.MarchViewModel

@Composable
internal fun NicknameController(
    viewModel: MarchViewModel<NicknameEvent2, NicknameEvent, NicknameEffect>,
    resourceMapper: ResourceMapper,
    title: String,
    accessToken: String,
    showEffect: (NicknameEffect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions, so notices sent by the observers reach the
    // screen that reads them.
    val channel = remember { Channel<ru.evtatia.sdk.guiCompose.views.notice.NoticeItem>() }
    viewModel.effects.observe { effect ->
        when (effect) {
            is ShowError -> {
                val message = getErrorMessage(context, effect.failure, resourceMapper)
                channel.noticeError(message)
            }
            else -> showEffect(effect)
        }
    }
    viewModel.exceptions.observe {
        channel.send(NoticeFactory.errorNotice(R.string.auth_default_error, "getString(...)", context))
    }
    val state = viewModel.states.observeAsState(NicknameUiState.Content(
        isProgress = true
    ), ::mapToUiState).value

    NicknameScreen(
        state = state,
        notices = channel,
        title = title,
        onNicknameChanged = remember(viewModel) { { viewModel.handleAction(NicknameChanged(it)) } },
        onActionClick = remember(viewModel, accessToken) { { viewModel.handleAction(Submit(accessToken = accessToken)) } },
        onBack = onBack
    )
}

// A rejected "value" parameter means the nickname itself is not acceptable
private fun getErrorMessage(
    context: Context,
    failure: Failure,
    resourceMapper: ResourceMapper
): String {
    // A null parameter list counts as no match. For example, ["value"] gives the nickname message,
    // while ["email"] falls through to resourceMapper.
    return if (failure is IllegalParametersFailure && failure.parameterNames?.contains("value") == true)
            context.getString(R.string.auth_nickname_illegal_nickname_error)
    else resourceMapper.map(failure)
}
