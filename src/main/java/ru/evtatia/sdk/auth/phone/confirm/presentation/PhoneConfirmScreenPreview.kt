/*
 * Renders a design-time preview of the phone-confirmation screen in AppTheme. It shows the Content
 * state with an empty code, a six-character code length and a failure message, for the
 * CHANGE_EMAIL process and the WEBBANKIR product.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import org.threeten.bp.OffsetDateTime
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Preview
@Composable
private fun PhoneConfirmScreenPreview(
) {
    val emailTextState: Channel<NoticeItem> = remember { Channel() }
    // This value is not remembered, so each recomposition reads a new current time for
    // nextAvailableFrom.
    val time = OffsetDateTime.now()

    AppTheme(
        palette = webbankirPalette
    ) {
        // The five trailing empty lambdas make every callback do nothing in the preview.
        PhoneConfirmScreen(
            PhoneConfirmUiState.Content(
                confirmCode = "",
                phone = "79000000000",
                codeLength = 6,
                nextAvailableFrom = time,
                isProgress = false,
                failure = "Это не тот код. Осталось 2 попытки"
            ),
            emailTextState,
            ProcessType.CHANGE_EMAIL,
            Config.ProductType.WEBBANKIR,
            {},
            {},
            {},
            {},
            {},
        )
    }
}
