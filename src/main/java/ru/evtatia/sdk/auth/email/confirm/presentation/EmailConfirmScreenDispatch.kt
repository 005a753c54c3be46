// The e-mail confirmation screen in the form its preview calls it by: the state with a dispatch of the screen's
// actions (EmailConfirmAction: the actions its store takes, ErrorDialogModel's kinds). It shows the built screen:
// isInProcess goes where the built controller puts its processing flag, the remote config is the screen's config, and
// the other e-mail, offers and help clicks are dispatched as the controller sends them. The code, retry, confirm and
// forgot actions need the process this form is not given, and the built screen has no place for the code-sent,
// finish and navigateTo* callbacks, so those are not wired; the notices come from a channel of its own.
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import qm.StateFactory
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.ErrorDialogModel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

typealias EmailConfirmAction = ErrorDialogModel

/** A preview's dispatch of actions A over a screen in state S: a preview has no store, so each action is dropped. */
@Suppress("UnusedReceiverParameter")
fun <A, S> StateFactory.create(): (A) -> Unit = {}

@Suppress("UNUSED_PARAMETER")
@Composable
internal fun EmailConfirmScreen(
    state: EmailConfirmUiState,
    dispatch: (EmailConfirmAction) -> Unit,
    isInProcess: Boolean,
    remoteConfig: RemoteConfig?,
    processType: ProcessType,
    productType: Config.ProductType,
    onCodeSent: () -> Unit,
    navigateBack: () -> Unit,
    finishSuccessfully: () -> Unit,
    navigateToUserAgreement: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit,
    navigateToWebbankirUserAgreement: () -> Unit,
    navigateToWebbankirPrivacyPolicy: () -> Unit,
    navigateToYooTokenization: () -> Unit,
) = EmailConfirmScreen(
    state = state,
    notices = remember { Channel<NoticeItem>() },
    isForgotAvailable = isInProcess,
    config = remoteConfig,
    processType = processType,
    productType = productType,
    onAnotherEmail = { dispatch(EmailConfirm.Action.ToEmailEntered) },
    onCodeChanged = {},
    onOffersChecked = { dispatch(EmailConfirm.Action.OffersChecked(it)) },
    onReload = {},
    onConfirm = {},
    onHelp = { dispatch(EmailConfirm.Action.ShowHelp) },
    onForgot = {},
    onBack = navigateBack,
)
