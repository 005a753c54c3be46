// The Material 3 widgets that LoadingIndicator's compiled composables (the age warning banner) call
// with the composer in hand, as plain Compose; LoadingIndicatorComposeCalls.java hands the calls on.
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private fun bannerColor(value: Long): Color = if (value == 0L) Color.Unspecified else Color(value.toULong())

/** ButtonDefaults.buttonColors with the container and disabled container colours given (packed; 0 keeps the default). */
@Composable
fun bannerButtonColors(container: Long, content: Long, disabledContainer: Long): ButtonColors =
    ButtonDefaults.buttonColors(
        containerColor = bannerColor(container),
        contentColor = bannerColor(content),
        disabledContainerColor = bannerColor(disabledContainer),
    )

@Composable
fun BannerButton(onClick: () -> Unit, modifier: Modifier, colors: ButtonColors, content: @Composable RowScope.() -> Unit) {
    Button(onClick = onClick, modifier = modifier, colors = colors, content = content)
}

/** CheckboxDefaults.colors from the checked box, unchecked border and check mark colours (packed). */
@Composable
fun bannerCheckboxColors(checked: Long, unchecked: Long, checkmark: Long): CheckboxColors =
    CheckboxDefaults.colors(
        checkedColor = bannerColor(checked),
        uncheckedColor = bannerColor(unchecked),
        checkmarkColor = bannerColor(checkmark),
    )

@Composable
fun BannerCheckbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier, colors: CheckboxColors) {
    Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, colors = colors)
}
