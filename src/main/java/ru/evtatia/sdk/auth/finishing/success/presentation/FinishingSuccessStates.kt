package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

// The finishing-success screen's three bodies as the other version's state form (ViewState) names them; each draws
// what AuthFinishingSuccessScreen draws for the same state.

/** The access request: [onAction] grants it (the primary button), [onSecondaryAction] rejects it. */
@Composable
internal fun FinishingSuccessContent(state: ContentState, onAction: () -> Unit, onSecondaryAction: () -> Unit) =
    ContentState(AuthFinishingSuccessUiState.Content(state.applicationInfo), onReject = onSecondaryAction, onAccess = onAction)

/** The loading spinner, centred in the space it is given. */
@Composable
fun ProgressPlaceholderSmall() {
    Box(modifier = Modifier.fillMaxSize()) { ProgressState() }
}

/** A failure: its text with a try-again button, under a bar whose close icon runs [onClose]. */
@Composable
internal fun FinishingSuccessRetry(error: ErrorState, onRetry: () -> Unit, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar.Default(title = "", navigationIcon = painterResource(R.drawable.ic_close_m), onBack = onClose)
        EmptyStateView.Default(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(id = R.drawable.ic_close_m),
            subtitle = error.failure,
            buttonTitle = stringResource(id = R.string.auth_action_try_again),
            onButtonClick = onRetry,
        )
    }
}
