/*
 * Lays out the body of an alert dialog as a fixed-width column on a rounded dialog background: an
 * optional title, optional body text, then a right-aligned row holding up to two action buttons.
 * The title, the text and each button are drawn only when their string is neither null nor empty,
 * so passing null or "" hides that element. A button's click runs its own action callback first
 * and onClose second, so the action runs before the dialog is told to close. The test tags give UI
 * tests a fixed handle on each element.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun AlertDialogContent(
    dialogContentWidth: Float,
    alertDialogTitle: String?,
    alertDialogContent: String?,
    negativeActionTitle: String?,
    isNegativeActionEnabled: Boolean,
    onNegativeAction: () -> Unit,
    onClose: () -> Unit,
    positiveActionTitle: String?,
    isPositiveActionEnabled: Boolean,
    onPositiveAction: () -> Unit
) {
    // The width is read as dp, so 280f gives a 280.dp dialog. The background comes before the
    // padding, so the 20dp top and 8dp bottom space sits inside the rounded fill.
    Column(
        modifier = Modifier
            .width(dialogContentWidth.dp)
            .background(AppTheme.colors.backgrounds.dialog, RoundedCornerShape(14.dp))
            .padding(top = 20.dp, bottom = 8.dp)
    ) {
        if (!alertDialogTitle.isNullOrEmpty()) {
            Text(
                text = alertDialogTitle,
                modifier = Modifier
                    .testTag("YmAlertDialog.title")
                    .padding(start = 24.dp, end = 24.dp, bottom = 8.dp),
                style = AppTheme.typography.dialogTitle
            )
        }

        if (!alertDialogContent.isNullOrEmpty()) {
            Text(
                text = alertDialogContent,
                modifier = Modifier
                    .testTag("YmAlertDialog.text")
                    .padding(start = 24.dp, end = 24.dp, bottom = 8.dp),
                color = AppTheme.colors.texts.dialogText,
                style = AppTheme.typography.dialogText
            )
        }

        // spacedBy with Alignment.End packs the buttons against the right edge with 8dp between
        // them. The negative button is added first, so it lands left of the positive one.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
        ) {
            if (!negativeActionTitle.isNullOrEmpty()) {
                DialogActionButton(
                    negativeActionTitle,
                    "YmAlertDialog.actionNegative",
                    isNegativeActionEnabled,
                    {
                        onNegativeAction()
                        onClose()
                    }
                )
            }

            if (!positiveActionTitle.isNullOrEmpty()) {
                DialogActionButton(
                    positiveActionTitle,
                    "YmAlertDialog.actionPositive",
                    isPositiveActionEnabled,
                    {
                        onPositiveAction()
                        onClose()
                    }
                )
            }
        }
    }
}
