// The sign-in screens' text field (passwords, codes, phone numbers, names): an outlined field with its label, hint or
// error under it, a placeholder, and an icon button at its end (PasswordFieldActions) while there is something to
// act on.
package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import ru.evtatia.sdk.guiCompose.theme.AppTheme

/** The field's end icon: what it shows, what a click does, and whether there is anything for it to act on. */
class PasswordFieldActions(
    val iconPainter: Painter,
    val onIconClicked: () -> Unit,
    val isSomethingToCleanCallback: () -> Boolean = { true },
)

@Composable
fun PasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    error: String? = null,
    placeholder: String? = null,
    actions: PasswordFieldActions? = null,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType? = null,
    keyboardCapitalization: KeyboardCapitalization? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    singleLine: Boolean = true,
    disableReplacements: Boolean = false,
) {
    var options = keyboardOptions
    if (keyboardType != null) options = options.copy(keyboardType = keyboardType)
    if (keyboardCapitalization != null) options = options.copy(capitalization = keyboardCapitalization)
    if (disableReplacements) options = options.copy(autoCorrectEnabled = false)
    Column(modifier) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            label = label?.let { { Text(it) } },
            placeholder = placeholder?.let { { Text(it) } },
            trailingIcon = actions?.takeIf { it.isSomethingToCleanCallback() }?.let { action ->
                { IconButton(onClick = action.onIconClicked) { Icon(action.iconPainter, contentDescription = null) } }
            },
            isError = error != null,
            visualTransformation = visualTransformation,
            keyboardOptions = options,
            keyboardActions = keyboardActions ?: KeyboardActions.Default,
            singleLine = singleLine,
        )
        val note = error ?: hint
        if (note != null) {
            Text(
                note, style = AppTheme.typography.caption,
                color = if (error != null) Color(0xFFD32F2F) else AppTheme.colors.text.secondary
            )
        }
    }
}
