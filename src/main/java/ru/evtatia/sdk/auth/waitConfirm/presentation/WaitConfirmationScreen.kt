/*
 * Shows a modal bottom sheet asking the user to wait for confirmation, with a countdown line. A
 * CountDownTimerManager gets onTick and onDismiss and is started from state.estimation. Each tick
 * rewrites the remembered text state, which the third Text reads, so that line recomposes.
 * Dismissing the sheet and pressing the button both call the same onDismiss.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton

/**
 * Divisor that turns the tick value from milliseconds into whole seconds.
 */
private const val ONE_SECOND_MS = 1000
private const val ONE_MINUTE_S = 60

@Composable
internal fun WaitConfirmationScreen(
    state: WaitConfirmationUiState.Content,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Compose state, so each write from onTick recomposes the timer Text below; it stays empty
    // until the first tick arrives.
    val text = remember { mutableStateOf("") }
    // Keyed on context so the same lambda is reused across recompositions and rebuilt only when
    // the context it resolves strings through changes.
    val onTick = remember(context) {
        { tick: Long ->
            val tickInt = tick / ONE_SECOND_MS
            val minutes = tickInt / ONE_MINUTE_S
            val second = tickInt % ONE_MINUTE_S

            // Example: 125 s gives minutes 2 and second 5, so the minutes-and-seconds string is
            // used; 45 s gives minutes 0 and the seconds-only string.
            text.value = if (minutes != 0L) {
                context.getString(
                    R.string.auth_wait_confirmation_timer_minutes_seconds,
                    minutes,
                    second,
                )
            } else {
                context.getString(
                    R.string.auth_wait_confirmation_timer_seconds,
                    second,
                )
            }
        }
    }

    // Built on every composition of this screen and started with the estimation from the state;
    // onDismiss is handed over along with the tick callback.
    CountDownTimerManager(
        onTick = onTick,
        onDismiss = onDismiss
    )
        .startTimerIfNeed(state.estimation)

    YmModalBottomSheet(
        sheetState = sheetState,
        null,
        onDismissRequest = onDismiss,
    ) {
        Column(
            modifier = Modifier.padding(AppTheme.dimens.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.auth_wait_confirmation_title),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.title,
            )

            Text(
                text = stringResource(id = R.string.auth_wait_confirmation_content),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimens.small),
                style = AppTheme.typography.body,
            )

            // Wraps the text last written by onTick inside the timer phrase.
            Text(
                text = stringResource(R.string.auth_wait_confirmation_timer, text.value),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimens.medium),
                style = AppTheme.typography.body,
            )
        }

        ActionButton(
            text = stringResource(R.string.auth_wait_confirmation_ok),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimens.small,
                    end = AppTheme.dimens.small,
                    bottom = AppTheme.dimens.small,
                ),
            onClick = onDismiss,
        )
    }
}
