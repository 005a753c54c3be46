// The Material widgets that AppUtils' composables in the compiler's form draw (its submit button, agreement switch,
// underlined agreement text and list rows), written once as plain Compose; AppUtilsComposeCalls hands them the
// composer.
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

private fun packedColor(value: Long): Color = Color(value.toULong())

/** A filled button in [background] with [elevation] dp of shadow. */
@Composable
fun AppUtilsButton(
    onClick: () -> Unit,
    modifier: Modifier,
    shape: Shape,
    background: Long,
    elevation: Float,
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(backgroundColor = packedColor(background)),
        elevation = ButtonDefaults.elevation(defaultElevation = elevation.dp),
        content = content
    )
}

/** A switch whose thumb is [checkedThumb] when on, [uncheckedThumb] on an [uncheckedTrack] track when off. */
@Composable
fun AppUtilsSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    checkedThumb: Long,
    uncheckedThumb: Long,
    uncheckedTrack: Long
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = packedColor(checkedThumb),
            uncheckedThumbColor = packedColor(uncheckedThumb),
            uncheckedTrackColor = packedColor(uncheckedTrack)
        )
    )
}

/** A styled text with its spans, reporting its layout. */
@Composable
fun AppUtilsAnnotatedText(
    text: AnnotatedString,
    modifier: Modifier,
    onTextLayout: (TextLayoutResult) -> Unit,
    style: TextStyle
) {
    Text(text, modifier, onTextLayout = onTextLayout, style = style)
}

/**
 * A list row: an optional icon (clipped round when [roundIcon]), the title (greyed when [secondary]) and a
 * trailing arrow when [trailing]; the whole row is clickable.
 */
@Composable
fun AppUtilsListItem(
    title: String,
    secondary: Boolean,
    modifier: Modifier,
    icon: Painter?,
    roundIcon: Boolean,
    trailing: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            val iconModifier = Modifier.size(24.dp)
            Image(icon, null, if (roundIcon) iconModifier.clip(CircleShape) else iconModifier)
            Spacer(Modifier.width(16.dp))
        }
        val style = if (secondary) TextStyles.DEFAULT.note else TextStyles.DEFAULT.body
        Text(title, Modifier.weight(1f), color = if (secondary) packedColor(AppColors.SECONDARY) else Color.Unspecified, style = style)
        if (trailing) {
            Icon(Icons.Filled.KeyboardArrowRight, null)
        }
    }
}

/** A flat (text) button in [shape] with [content]. */
@Composable
fun AppUtilsTextButton(onClick: () -> Unit, modifier: Modifier, shape: Shape, content: @Composable RowScope.() -> Unit) {
    androidx.compose.material.TextButton(onClick = onClick, modifier = modifier, shape = shape, content = content)
}
