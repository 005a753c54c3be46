// The Material widgets the sign-in screens in the compiler's form are made of, as plain Compose source (compiled
// with the Compose plugin): their compiled names carry the inline-class suffix, so the screens reach them through
// ScreenComposeCalls with the composer in hand. Colours come packed, as the compiler passes them.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import coil.compose.SubcomposeAsyncImageContent

private fun packedColor(color: Long): Color = if (color == 0L) Color.Unspecified else Color(color.toULong())

@Composable
fun ScreenIcon(painter: Painter, modifier: Modifier, color: Long) {
    Icon(painter, null, modifier, packedColor(color))
}

@Composable
fun ScreenDivider(modifier: Modifier, color: Long, thickness: Float) {
    Divider(modifier, packedColor(color), thickness.dp)
}

@Composable
fun ScreenProgress(modifier: Modifier, color: Long) {
    CircularProgressIndicator(modifier, if (color == 0L) MaterialTheme.colors.primary else packedColor(color))
}

/** A dialog with a title, a message, a confirm button and, when its text is given, a cancel button; a cancelable
 *  one is dismissed by back and by a tap outside. */
@Composable
fun ScreenAlertDialog(
    title: String?, message: String?, confirmText: String?, cancelText: String?, cancelable: Boolean, onConfirm: () -> Unit,
    onCancel: (() -> Unit)?, onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText.orEmpty()) } },
        dismissButton = if (cancelText == null) null else {
            { TextButton(onClick = onCancel ?: onDismiss) { Text(cancelText) } }
        },
        title = title?.let { { Text(it) } },
        text = message?.let { { Text(it) } },
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable)
    )
}

/** An outlined field with its label, hint and trailing icon (an icon button that runs its action), and the error
 *  text under it where there is one. */
@Composable
fun ScreenOutlinedField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier, label: String?, hint: String?,
    trailing: TrailingIconSpec?, isError: Boolean, errorText: String?, enabled: Boolean,
    transformation: VisualTransformation, keyboard: KeyboardOptions, singleLine: Boolean
) = Column(modifier) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        label = label?.let { { Text(it) } },
        placeholder = hint?.let { { Text(it) } },
        trailingIcon = trailing?.let { icon ->
            { IconButton(onClick = { icon.onClick() }) { Icon(icon.painter, icon.description()) } }
        },
        isError = isError,
        visualTransformation = transformation,
        keyboardOptions = keyboard,
        singleLine = singleLine
    )
    if (errorText != null) Text(errorText, color = MaterialTheme.colors.error)
}

/** A status screen: an image, a title, a subtitle and an action button, in a centred column. */
@Composable
fun ScreenStatus(modifier: Modifier, painter: Painter, title: String, subtitle: String, action: String, onAction: () -> Unit) {
    Column(modifier.padding(16.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Icon(painter, null, Modifier.size(64.dp), Color.Unspecified)
        Spacer(Modifier.height(24.dp))
        Text(title)
        Spacer(Modifier.height(8.dp))
        Text(subtitle)
        Spacer(Modifier.height(24.dp))
        Button(onClick = onAction) { Text(action) }
    }
}

/** A rounded surface of the given packed colour around content. */
@Composable
fun ScreenSurface(color: Long, content: @Composable () -> Unit) {
    androidx.compose.material.Surface(
        shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp), color = packedColor(color), content = content
    )
}

/** What a remote image shows by default: the loaded image itself. */
val ScreenImageContent: @Composable coil.compose.SubcomposeAsyncImageScope.() -> Unit = {
    SubcomposeAsyncImageContent()
}

/** An image at the URL (Coil), drawn by content once loaded. */
@Composable
@Suppress("UNCHECKED_CAST")
fun ScreenRemoteImage(model: Any?, description: String?, content: Any?) {
    coil.compose.SubcomposeAsyncImage(
        model = model, contentDescription = description,
        content = content as? @Composable coil.compose.SubcomposeAsyncImageScope.() -> Unit ?: ScreenImageContent
    )
}
