package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.QrAuthConfig

// The QR information screen's bodies under the names QrAuthInfoStateContent calls; each draws what
// QrAuthInfoScreen draws for the same state.

@Composable
internal fun QrAuthInfoProgress() = ProgressState()

/** The device's information with the accept ([onAction]) and deny ([onSecondaryAction]) buttons. */
@Composable
internal fun ColumnScope.QrAuthInfoContent(
    state: QrAuthInfoContentState,
    config: QrAuthConfig?,
    onAction: () -> Unit,
    onSecondaryAction: () -> Unit
) = ContentState(this, state, config, onAction, onSecondaryAction)

/** Loading the information failed; [onRetry] loads it again. */
@Composable
internal fun QrAuthInfoError(state: QrAuthInfoErrorState, onRetry: () -> Unit) = ErrorInfoState(state, onRetry)

/** Accepting failed; [onAction] accepts again. */
@Composable
internal fun QrAuthInfoResult(state: QrAuthInfoResultState, onAction: () -> Unit) = ErrorAcceptState(state, onAction)
