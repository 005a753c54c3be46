/*
 * Renders a text button that stays inactive until availableFrom and then shows a ready label. A
 * countdown manager gets two callbacks: one writes the remaining time as mm:ss into remembered
 * text state, and the other sets the remembered clickable flag. Each recomposition also recomputes
 * that flag from the current clock. The label, the click handling and the colour all read that
 * flag.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
internal fun ResendTimerButton(
    modifier: Modifier,
    @StringRes readyTextRes: Int,
    @StringRes timerTextRes: Int,
    availableFrom: OffsetDateTime,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The UTC zone makes the formatter treat the millisecond count as a duration, not a local
    // time, so 95000 ms prints 01:35 with no shift from the device's offset.
    val dateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val text = remember { mutableStateOf("") }
    val isClickable = remember { mutableStateOf(false) }

    val timerManager = CountDownTimerManager(
        remember(dateFormat) {
            { millisUntilFinished: Long ->
                text.value = dateFormat.format(Date(millisUntilFinished))
            }
        },
        remember { { isClickable.value = true } }
    )
    timerManager.startTimerIfNeed(availableFrom)
    isClickable.value = availableFrom.isBefore(OffsetDateTime.now())

    val resultText = if (isClickable.value) {
        stringResource(readyTextRes)
    } else {
        // timerTextRes takes one format argument, filled with the mm:ss text, which stays empty
        // until the first tick writes it.
        stringResource(id = timerTextRes, text.value)
    }

    Text(
        text = resultText,
        modifier = modifier
            .clip(RoundedCornerShape(YooTheme.dimens.radius))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                enabled = isClickable.value && enabled,
                onClick = onClick
            )
            .padding(horizontal = YooTheme.dimens.paddingHorizontal, vertical = YooTheme.dimens.paddingVertical),
        color = if (isClickable.value && enabled) YooTheme.colors.accent.button.text else YooTheme.colors.text.disabled,
        textAlign = TextAlign.Center,
        style = YooTheme.typography.button
    )
}
