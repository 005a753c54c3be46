// The widgets the password creation screen's other version (PasswordCreateComposables) calls by these names: the
// notices' host and its handler, the main button, the agreement's check box and link text, the screen's insets.
package unnamed

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHandler
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.listItems.other.OffersCheckboxItem
import ru.evtatia.sdk.guiCompose.views.text.StyledText
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton as KitActionButton
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost as KitNoticeHost

@Composable
fun rememberNotifier(hostState: SnackbarHostState): NoticeHandler = rememberNoticeHandler(hostState)

@Composable
fun NotifierSnackbarHost(hostState: SnackbarHostState, notifier: NoticeHandler) = KitNoticeHost(hostState, notifier)

@Composable
fun ActionButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    KitActionButton(text, modifier, enabled, onClick = onClick)

/** A check box with its text (links in it open as the text's own). */
@Composable
fun CheckboxText(
    text: String,
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    style: TextStyle = TextStyle.Default,
    onClick: () -> Unit,
) = OffersCheckboxItem(text, checked, onClick, modifier, enabled, style)

/** A text whose HTML links open in the browser. */
@Composable
fun LinkText(modifier: Modifier, text: String, style: TextStyle) = StyledText(text, modifier, style)

/** A screen's content kept clear of the system bars and the keyboard. */
fun Modifier.screenPadding(): Modifier = safeDrawingPadding()
