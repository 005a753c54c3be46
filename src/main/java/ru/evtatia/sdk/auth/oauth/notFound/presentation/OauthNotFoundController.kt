/*
 * Connects an OAuth "account not connected" view model to OauthNotFoundScreen. Effects, uncaught
 * exceptions and states are collected from the view model. Failures become error notices on a
 * snackbar channel that is shared with the screen, and other effects go to the caller. Mapped
 * states drive the button progress flags. The register and login buttons send actions that carry
 * the process id.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import composeutils.CollectFlow
import composeutils.collectAsMappedState
import kotlinx.coroutines.channels.Channel
import notices.NoticeFactory as NoticeHelpers
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.auth.oauth.notFound.ShowFailure
import ru.evtatia.sdk.auth.oauth.notFound.StartLogin
import ru.evtatia.sdk.auth.oauth.notFound.StartRegistration
import ru.evtatia.sdk.auth.net.utils.OauthNotFoundScreen
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun OauthNotFoundController(
    viewModel: RuntimeViewModel<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>,
    processId: String,
    processError: ErrorOauthAccountNotConnected,
    remoteConfig: RemoteConfig,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (OauthNotFound.Effect) -> Unit
) {
    val context = LocalContext.current
    // One channel is remembered across recompositions and shared by both handlers and the screen.
    // A default Channel is rendezvous, so send suspends until the screen receives.
    val snackBarController = remember { Channel<NoticeItem>() }
    // ShowFailure is shown locally through the resource mapper, and every other effect is passed
    // to showEffect. The keys rebuild the handler when any of them changes.
    val effectsHandler = remember<suspend (OauthNotFound.Effect) -> Unit>(snackBarController, resourceMapper, showEffect) {
        { effect ->
            when (effect) {
                is ShowFailure -> snackBarController
                    .noticeError(resourceMapper.map(effect.failure))
                else -> showEffect(effect)
            }
        }
    }
    CollectFlow(viewModel.effects, effectsHandler)
    // Any exception becomes the generic auth_default_error notice instead of the specific failure
    // text.
    val onFailure = remember<suspend (Throwable) -> Unit>(snackBarController, context) {
        {
            snackBarController.send(
                NoticeHelpers.createNotice(R.string.auth_default_error, "getString(...)", context)
            )
        }
    }
    CollectFlow(viewModel.exceptions, onFailure)

    // Until the first state arrives, Content(false, false) shows neither button in progress.
    val state = collectAsMappedState(
        viewModel.states,
        initialState = OauthNotFoundUiState.Content(false, false),
        mapper = { it.mapToUiState() }
    ).value
    // The trailing Unit makes the lambda a () -> Unit. The keys keep it stable unless the view
    // model or process id changes.
    val onStartRegistration = remember(viewModel, processId) {
        { viewModel.handleAction(StartRegistration(processId)); Unit }
    }
    val onStartLogin = remember(viewModel, processId) {
        { viewModel.handleAction(StartLogin(processId)); Unit }
    }
    OauthNotFoundScreen(
        state = ActionButtonsState(state.isRegistrationProgress, state.isLoginProgress),
        item = snackBarController,
        connected = processError,
        config = remoteConfig,
        errors = resourceMapper,
        onBack = onBack,
        onEnroll = onStartRegistration,
        onLogin = onStartLogin
    )
}
