/*
 * Connects the confirmation-help screen to its runtime view model. Each state from the model is
 * mapped to a UI state with the caller's title, description and action flag. A help click sends
 * ShowSupport to the model, and a ShowSupport value observed on b opens the feedback page.
 * Anything observed on c becomes a localized error notice, sent over a channel that the screen
 * reads.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import kotlinx.coroutines.channels.Channel
import observer.observe
import observer.observeAsUiState
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * The host comes from baseHost and the fragment points at the page's feedback section.
 */
private val feedbackUrl = "https://$baseHost/page?id=536016#feedback"

@Composable
fun ConfirmationHelpController(
    viewModel: RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>,
    title: String,
    description: String,
    isActionVisible: Boolean,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions. Channel() is a rendezvous channel, so a
    // send suspends until the screen receives the notice.
    val notices = remember {
        Channel<Notice>()
    }
    val uriHandler = LocalUriHandler.current
    viewModel.b.observe {
        when (it) {
            is ConfirmationHelp.Effect.ShowSupport -> uriHandler.openUri(feedbackUrl)
        }
    }
    // Any failure is shown to the user as a generic error notice
    viewModel.c.observe {
        val default = Notice.error(context.getString(R.string.auth_default_error))
        notices.send(default)
    }
    // The screen shows Init until the first value arrives, and each later value is mapped with the
    // current parameters.
    val state = viewModel.a.observeAsUiState(ConfirmationHelpUiState.Init) {
        it.mapToUiState(title, description, isActionVisible)
    }.value

    fun onHelpClick() {
        viewModel.a(ConfirmationHelp.Action.ShowSupport)
    }

    ConfirmationHelpScreen(
        state,
        notices,
        ::onHelpClick,
        onBack
    )
}
