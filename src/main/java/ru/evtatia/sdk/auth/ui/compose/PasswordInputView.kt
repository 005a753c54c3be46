/*
 * Renders a single-line password field by handing caller state to PasswordField and keeping no
 * state of its own. The caller owns text and the visibility flag, and must feed each value from
 * onTextChange back in as text. Masking, the trailing icon and the non-empty check are all
 * recomputed from those two inputs on each recomposition.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.views.form.PasswordField
import ru.evtatia.sdk.guiCompose.views.form.PasswordFieldActions

@Composable
fun PasswordInputView(
    text: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    isEnabled: Boolean = true,
    isPasswordVisible: Boolean = false,
    onTextChange: (String) -> Unit,
    onDone: () -> Unit = {},
) {
    // Only the keyboard type is set here; capitalization and keyboard actions are passed to
    // PasswordField as null.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password,
    )
    // When visible, the text shows as typed. Otherwise each character is drawn masked, while the
    // value passed to onTextChange is unchanged.
    val visualTransformation: VisualTransformation = if (isPasswordVisible) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }

    PasswordField(
        modifier = modifier,
        value = text,
        onValueChange = onTextChange,
        label = label,
        hint = hint,
        error = errorText,
        placeholder = placeholder,
        actions = PasswordFieldActions(
            iconPainter = if (isPasswordVisible) {
                // The icon follows the visibility flag. Tapping it only calls onDone, so any
                // change to visibility is up to the caller. The clean check is true for any
                // non-empty text, for example "a", and false for "".
                painterResource(id = R.drawable.ic_show_m)
            } else {
                painterResource(id = R.drawable.ic_hide_m)
            },
            onIconClicked = { onDone() },
            isSomethingToCleanCallback = { text.isNotEmpty() }
        ),
        enabled = isEnabled,
        visualTransformation = visualTransformation,
        keyboardCapitalization = null,
        keyboardOptions = keyboardOptions,
        keyboardActions = null,
        singleLine = true
    )
}
