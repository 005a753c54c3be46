// The design kit's two-answer dialogs under the parameter names the sign-in screens of each version give them: a
// title, a message, the confirming and the declining answer (a destructive confirmation reads in red). Confirming
// runs the confirm action and then closes the dialog (onDismissRequest / onDismiss); declining runs the decline
// action where one is given and closes it; a tap outside or back closes it where the dialog allows that.
// ChoiceDialog and ConfirmDialog run each answer's own callback only.
package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties

private val destructiveColor = Color(0xFFD32F2F)

@Composable
fun ConfirmationDialog(
    title: String? = null,
    message: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    onPositive: (() -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null,
    onPositiveClick: (() -> Unit)? = null,
    actionPositive: String? = null,
    actionNegative: String? = null,
    positiveDestructive: Boolean = false,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    dismissOnClickOutside: Boolean = true,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    onPrimaryButtonClick: (() -> Unit)? = null,
    onSecondaryButtonClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    val close = onDismissRequest ?: onDismiss ?: {}
    val confirm = onPositive ?: onPositiveClick ?: onPrimaryButtonClick
    TwoAnswerDialog(
        title = title,
        message = message,
        confirmText = positiveText ?: actionPositive ?: positiveButtonText ?: primaryButtonText ?: "",
        declineText = negativeText ?: actionNegative ?: negativeButtonText ?: secondaryButtonText ?: "",
        destructive = positiveDestructive,
        dismissible = dismissOnClickOutside && cancelable,
        onConfirm = { confirm?.invoke(); close() },
        onDecline = { onSecondaryButtonClick?.invoke(); close() },
        onClose = close
    )
}

@Composable
fun AlertDialog(
    title: String?,
    description: String?,
    positiveText: String,
    negativeText: String,
    onDismissRequest: () -> Unit,
    onPositiveClick: () -> Unit,
) = TwoAnswerDialog(
    title = title,
    message = description,
    confirmText = positiveText,
    declineText = negativeText,
    destructive = false,
    dismissible = true,
    onConfirm = { onPositiveClick(); onDismissRequest() },
    onDecline = onDismissRequest,
    onClose = onDismissRequest
)

/** The two-answer dialog whose answers each run their own callback alone. */
@Composable
fun ChoiceDialog(
    title: String,
    description: String,
    negativeAction: String,
    positiveAction: String,
    cancelable: Boolean,
    negativeActionCallback: () -> Unit,
    positiveActionCallback: () -> Unit,
    dismissCallback: () -> Unit,
) = TwoAnswerDialog(
    title = title,
    message = description,
    confirmText = positiveAction,
    declineText = negativeAction,
    destructive = false,
    dismissible = cancelable,
    onConfirm = positiveActionCallback,
    onDecline = negativeActionCallback,
    onClose = dismissCallback
)

/** The same dialog under the name and parameter names the aux-token screen gives it. */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    negativeAction: String,
    positiveAction: String,
    isCancelable: Boolean,
    onNegativeAction: () -> Unit,
    onPositiveAction: () -> Unit,
    onDismiss: () -> Unit,
) = ChoiceDialog(title, message, negativeAction, positiveAction, isCancelable, onNegativeAction, onPositiveAction, onDismiss)

@Composable
private fun TwoAnswerDialog(
    title: String?,
    message: String?,
    confirmText: String,
    declineText: String,
    destructive: Boolean,
    dismissible: Boolean,
    onConfirm: () -> Unit,
    onDecline: () -> Unit,
    onClose: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onClose,
        title = title?.let { { Text(it) } },
        text = message?.let { { Text(it) } },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                if (destructive) Text(confirmText, color = destructiveColor) else Text(confirmText)
            }
        },
        dismissButton = { TextButton(onClick = onDecline) { Text(declineText) } },
        properties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible)
    )
}
