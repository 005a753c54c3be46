// The sign-in screens' composables under the names that AuthScreensKt gives them: the notices' host
// (guiCompose.views.notice), the collectors (events.CollectEvents), the top bar, buttons, empty state and text field
// (guiCompose.views.*), the back handler, a confirmation dialog, a section title and the activity the screen runs in.
// Their channel and theme are in AuthScreenNames.kt.
package unnamed

import android.app.Activity
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.material.AlertDialog
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import events.CollectEvents
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.guiCompose.theme.lightColors
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButtonSecondary
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.form.PasswordField
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHandler
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost as GuiNoticeHost


@Composable
fun rememberNoticeState(hostState: SnackbarHostState): NoticeHandler = rememberNoticeHandler(hostState)

@Composable
fun NoticeHost(hostState: SnackbarHostState, noticeState: NoticeHandler) = GuiNoticeHost(hostState, noticeState)

@Composable
fun <T> CollectEffects(source: ReceiveChannel<T>, action: suspend (T) -> Unit) = CollectEvents(source, action)

/** Takes each value of [source] while the caller is in the composition. */
@Composable
fun <T> CollectEffects(source: Flow<T>, action: suspend (T) -> Unit) {
    val current by rememberUpdatedState(action)
    LaunchedEffect(source) { source.collect { current(it) } }
}

@Composable
fun AuthTopBar(onBack: () -> Unit) = TopBar(onBack = onBack)

@Composable
fun SuccessButton(text: String, modifier: Modifier = Modifier, isProgress: Boolean = false, enabled: Boolean = true, onClick: () -> Unit) =
    ActionButton(text, modifier, enabled = enabled, isProgress = isProgress, onClick = onClick)

@Composable
fun DenyButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    ActionButtonSecondary(text, modifier, onClick = onClick)

/** The empty state with a failure's icon, title, text and action; full screen or in the space it is given. */
@Composable
fun FailureBody(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    title: String? = null,
    subtitle: String? = null,
    action: String? = null,
    isFullScreen: Boolean = false,
    onAction: (() -> Unit)? = null,
) = EmptyStateView(if (isFullScreen) modifier.fillMaxSize() else modifier, icon, title, subtitle, action, onAction)

@Composable
fun TextInput(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, label: String? = null, enabled: Boolean = true) =
    PasswordField(value, onValueChange, modifier, label = label, enabled = enabled)

/** The field with its keyboard, one line or not, and a visual transformation (a mask). */
@Composable
fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    visualTransformation: androidx.compose.ui.text.input.VisualTransformation =
        androidx.compose.ui.text.input.VisualTransformation.None,
    keyboardOptions: androidx.compose.foundation.text.KeyboardOptions,
    singleLine: Boolean,
) = PasswordField(
    value, onValueChange, modifier, label = label, enabled = enabled, visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions, singleLine = singleLine
)

@Composable
fun BackHandlerFlag(isEnabled: Boolean, onBack: () -> Unit) = BackHandler(isEnabled, onBack)

/** Asks before an action: a title, a text and the two answers; a destructive action's answer reads in red. */
@Composable
fun ConfirmationDialog(
    message: String,
    description: String,
    positiveButtonText: String,
    negativeButtonText: String,
    isDestructive: Boolean = false,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(message) },
        text = { Text(description) },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(positiveButtonText, color = if (isDestructive) Color(0xFFD32F2F) else lightColors.accent.main)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(negativeButtonText) } },
    )
}

/**
 * The social account dialog as AuthScreensKt writes it (OpenSocialAccountDialog draws the same): the text is the
 * dialog's message, [suffix] lets a tap outside close it, confirming runs [onConfirm].
 */
@Composable
fun ConfirmationDialog(
    description: String,
    positiveButtonText: String,
    negativeButtonText: String,
    suffix: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog(
    message = description,
    positiveButtonText = positiveButtonText,
    negativeButtonText = negativeButtonText,
    dismissOnClickOutside = suffix,
    onPositiveClick = onConfirm,
    onDismissRequest = onDismiss,
)

@Composable
fun SectionTitle(text: String) =
    Text(text, Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp), style = TextStyles.DEFAULT.caption, color = lightColors.text.secondary)

/** The activity that the screen is shown in; null outside an activity (the sign-in hosts hand that on). */
object LocalActivity {
    val current: Activity?
        @Composable get() {
            var context: Any? = LocalContext.current
            while (context !is Activity && context is ContextWrapper) context = context.baseContext
            return context as? Activity
        }
}
