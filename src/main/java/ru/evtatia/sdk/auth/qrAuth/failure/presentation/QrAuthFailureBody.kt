package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure
import unnamed.FailureBody

/**
 * The QR sign-in failure screen's body as the other screen version names it (QrAuthFailureScreen draws the same):
 * the failure centred in the space below the top bar, and a rescan action. No failure reads as cancelled, a rules
 * violation as timed out (both ask to refresh), any other failure as failed.
 */
@Composable
fun QrAuthFailureBody(state: QrAuthFailureUiState.Content, onRetry: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val failure = state.failure
        FailureBody(
            icon = painterResource(R.drawable.ic_close_m),
            title = when (failure) {
                null -> stringResource(R.string.auth_qr_failure_title_canceled)
                is RulesViolationFailure -> stringResource(R.string.auth_qr_failure_title_time_out)
                else -> stringResource(R.string.auth_qr_failure_title_fail)
            },
            subtitle = when (failure) {
                null, is RulesViolationFailure -> stringResource(R.string.auth_qr_failure_subtitle_refresh)
                else -> stringResource(R.string.auth_qr_failure_subtitle_fail)
            },
            action = stringResource(R.string.auth_qr_failure_rescan),
            onAction = onRetry,
        )
    }
}
