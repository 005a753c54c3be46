/*
 * Shows a modal bottom sheet that explains a problem and offers a button that opens a support form
 * in a browser. The composable takes its text from the data argument. Showing and hiding are left
 * to the caller's sheet state and onDismiss callback. If no app can open the link, the error goes
 * to the notices channel instead of escaping the click handler. A preview ties the sheet to a
 * local visibility flag.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.auth.acceptTerms.presentation.textColor
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.GuiTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

/**
 * The sheet never hides itself: onDismiss is called both when the user dismisses the sheet and
 * when the button is pressed.
 */
@Composable
internal fun EmailTechnicalSupportBottomSheet(
    data: EmailTechnicalSupportBottomSheetData,
    sheetState: SheetState,
    notices: Channel<NoticeItem>,
    onDismiss: () -> Unit
) {
    // The context is captured during composition because the click lambda later runs outside it,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    YmModalBottomSheet(sheetState, null, onDismiss) {
        Text(
            text = data.explanationText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = GuiTheme.dimens.spaceM,
                    end = GuiTheme.dimens.spaceM,
                    top = GuiTheme.dimens.spaceM,
                    bottom = GuiTheme.dimens.spaceM
                ),
            style = GuiTheme.typography.body.copy(color = GuiTheme.textColor)
        )

        // onDismiss runs before the activity is started, so the sheet is asked to close even when
        // no app can handle the link.
        PrimaryButton(
            text = stringResource(id = R.string.auth_email_confirm_support_button),
            onClick = {
                onDismiss()
                try {
                    // An implicit ACTION_VIEW intent lets the system choose an app for the URI,
                    // and startActivity throws ActivityNotFoundException when none matches.
                    context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        // The receiver is qualified because the composable's own parameter is also
                        // named data.
                        this.data = Uri.parse(FEEDBACK_URL)
                    })
                } catch (e: ActivityNotFoundException) {
                    // No app can open the form, so a notice is shown instead
                    notices.trySend(
                        NoticeItem.error(
                            context.getString(R.string.auth_error_no_browser)
                        )
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = GuiTheme.dimens.spaceM,
                    end = GuiTheme.dimens.spaceM,
                    bottom = GuiTheme.dimens.spaceM
                )
        )
    }
}

/**
 * Evaluated once when this file's top-level values are initialized, interpolating baseHost into
 * the form address.
 */
private val FEEDBACK_URL =
    "https://forms.${baseHost}/form/novyj-centr-avtorizacii-reshenie-problem"

@Composable
@Preview
private fun EmailTechnicalSupportBottomSheetPreview() {
    // The sheet is composed only while this flag is true.
    var isVisible by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one channel across recompositions; nothing in the preview receives from it.
    val notices: Channel<NoticeItem> = remember { Channel() }

    AppTheme(darkTheme = false) {
        Scaffold {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(GuiTheme.backgroundColor),
                contentAlignment = Alignment.Center,
            ) {
                PrimaryButton(
                    text = "Показать штору",
                    onClick = { isVisible = true },
                )
            }
        }
        if (isVisible) {
            // Taking the sheet out of the composition only after the hide finishes lets the
            // closing animation play.
            EmailTechnicalSupportBottomSheet(
                data = EmailTechnicalSupportBottomSheetData(
                    explanationText = stringResource(R.string.auth_password_recovery_dialog_title)
                ),
                sheetState = sheetState,
                onDismiss = {
                    // The sheet is animated away before it leaves the composition
                    hideModalBottomSheet(sheetState, { isVisible = false }, coroutineScope)
                },
                notices = notices,
            )
        }
    }
}
