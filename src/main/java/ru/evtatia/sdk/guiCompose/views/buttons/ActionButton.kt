// The sign-in screens' buttons: the main (filled) one and the secondary (text) one, each with its label, a spinner
// in place of the label while the action runs, and no clicks while disabled or running.
package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Composable
private fun Label(text: String, isProgress: Boolean, color: Color) {
    if (isProgress) CircularProgressIndicator(Modifier.size(20.dp), color = color, strokeWidth = 2.dp)
    else Text(text, style = AppTheme.typography.button)
}

@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isProgress: Boolean = false,
    isAlert: Boolean = false,
    onClick: () -> Unit,
) {
    val background = if (isAlert) Color(0xFFD32F2F) else AppTheme.colors.accent.main
    Button(
        onClick = { if (!isProgress) onClick() },
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = background, contentColor = Color.White),
    ) { Label(text, isProgress, Color.White) }
}

@Composable
fun ActionButtonSecondary(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isProgress: Boolean = false,
    onClick: () -> Unit,
) {
    TextButton(onClick = { if (!isProgress) onClick() }, modifier = modifier, enabled = enabled) {
        Label(text, isProgress, AppTheme.colors.accent.main)
    }
}

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = ActionButton(text, modifier, onClick = onClick)

/** The main button with its spinner (progress) and enabled state. */
@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, progress: Boolean, enabled: Boolean, onClick: () -> Unit) =
    ActionButton(text, modifier, enabled, progress, onClick = onClick)

/** A flat (text) button. */
@Composable
fun FlatButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    ActionButtonSecondary(text, modifier, onClick = onClick)

@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ActionButtonSecondary(text, modifier, onClick = onClick)

/** The two buttons under the names some screens call them by. */
object ActionButton {
    @Composable
    fun Primary(
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        isProgress: Boolean = false,
        onClick: () -> Unit,
    ) = ActionButton(text, modifier, enabled, isProgress, onClick = onClick)

    @Composable
    fun Secondary(
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        isProgress: Boolean = false,
        onClick: () -> Unit,
    ) = ActionButtonSecondary(text, modifier, enabled, isProgress, onClick)

    /** The main button in its alert colour where [isAlert]; the medium size is the buttons' only size here. */
    @Composable
    fun Default(
        title: String,
        modifier: Modifier = Modifier,
        isAlert: Boolean = false,
        isMediumSize: Boolean = true,
        onPayClick: () -> Unit,
    ) = ActionButton(title, modifier, isAlert = isAlert, onClick = onPayClick)
}
