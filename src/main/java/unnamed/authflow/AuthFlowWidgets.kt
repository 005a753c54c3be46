// The Material widgets the sign-in flow's screens are made of, as plain Compose source (compiled with
// the Compose plugin); the decompiled screens reach them through ComposeCalls with the composer in hand.
package unnamed.authflow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType

/**
 * The 16 dp top padding is applied after the caller's modifier, so any padding the caller gives
 * adds to it.
 */
@Composable
fun FlowPrimaryButton(modifier: Modifier, label: String, enabled: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier.padding(top = 16.dp), enabled = enabled) { Text(label) }
}

@Composable
fun FlowTextButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) { Text(text) }
}

@Composable
fun FlowIconButton(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier, content = content)
}

/**
 * With a null content description, accessibility services get no label for the icon.
 */
@Composable
fun FlowEditIcon() {
    Icon(Icons.Filled.Edit, contentDescription = null)
}

/** A password field; imeNext moves on to the next field, otherwise the keyboard shows done. */
@Composable
fun FlowPasswordField(labelRes: Int, state: MutableState<Any?>, imeNext: Boolean) {
    // A null state shows as an empty field, and a non-String value throws on the cast. Input is
    // stored exactly as typed, so " pw " keeps its spaces.
    OutlinedTextField(
        value = state.value as String? ?: "",
        onValueChange = { state.value = it },
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        label = { Text(stringResource(labelRes)) },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password, imeAction = if (imeNext) ImeAction.Next else ImeAction.Done
        )
    )
}

@Composable
fun FlowEmailField(state: MutableState<Any?>, label: String) {
    // Each edit is trimmed before it is stored, so typing "a " stores "a" and a following "b"
    // gives "ab"; only inner spaces, for example pasted ones, survive.
    OutlinedTextField(
        value = state.value as String? ?: "",
        onValueChange = { state.value = it.trim() },
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
    )
}

/** A one-line text field whose input passes through filter and is cut at maxLength. */
@Composable
fun FlowTextField(labelRes: Int, state: MutableState<Any?>, maxLength: Int, filter: (Any?) -> Any?) {
    // The filter runs before the cut: with FilterLambda and maxLength 5, pasting "ab cd efg"
    // becomes "abcdefg" and then "abcde". The filter must return a String, and a negative
    // maxLength makes take throw.
    OutlinedTextField(
        value = state.value as String? ?: "",
        onValueChange = { state.value = (filter(it) as String).take(maxLength) },
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        label = { Text(stringResource(labelRes)) },
        singleLine = true
    )
}

@Composable
fun FlowTitleText(text: String, modifier: Modifier, type: TextType?) {
    // Only TextType.SECONDARY gets titleSmall; a null or any other type gets titleLarge.
    Text(
        text, modifier,
        style = if (type == TextType.SECONDARY) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleLarge
    )
}

@Composable
fun FlowBodyText(text: String, modifier: Modifier) {
    Text(text, modifier, style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun FlowDropdown(expanded: Boolean, onDismiss: () -> Unit, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // DropdownMenu does not close itself: onDismiss must set expanded to false or the menu stays
    // open.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss, modifier = modifier, content = content)
}

@Composable
fun FlowMenuItem(text: String, onClick: () -> Unit) {
    DropdownMenuItem(text = { Text(text) }, onClick = onClick)
}

@Composable
fun FlowScaffold(topBar: @Composable () -> Unit, containerColor: Long, content: @Composable (PaddingValues) -> Unit) {
    // containerColor is read as a packed Compose Color value (for example
    // Color.White.value.toLong()), not as an ARGB int.
    Scaffold(topBar = topBar, containerColor = Color(containerColor.toULong()), content = content)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FlowTopBar(title: String, color: Long, onClose: () -> Unit) {
    // The close action calls onClose directly and its icon has no content description; the bar
    // color uses the same packed Long form.
    TopAppBar(
        title = { Text(title) },
        actions = { IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = null) } },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(color.toULong()))
    )
}

@Composable
fun FlowBox(modifier: Modifier, content: @Composable () -> Unit) {
    Box(modifier) { content() }
}

/** The code field's frame: the typed code over a line in lineColor. */
@Composable
fun FlowCodeDecoration(innerTextField: @Composable () -> Unit, lineColor: Long) {
    // A BasicTextField decoration must call innerTextField exactly once; here it comes first, so
    // the divider sits below the typed code.
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        innerTextField()
        // The line sits 8 dp under the text, and lineColor is a packed Color value like the
        // others.
        HorizontalDivider(Modifier.padding(top = 8.dp), color = Color(lineColor.toULong()))
    }
}
