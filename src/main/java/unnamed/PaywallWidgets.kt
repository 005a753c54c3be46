/*
 * Bridges the paywall's Compose screens to Material 3. Each wrapper passes plain values and
 * lambdas straight to one Material component. One helper turns a LiveData into Compose state that
 * follows it only while the caller stays in composition.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/*
 * Material 3 pieces of the YooKassa paywall (PaywallScreens), written once as plain Compose so that the decompiled
 * screens can call them with their composer (through PaywallComposeCalls).
 */

@Composable
fun PaywallSurface(modifier: Modifier, shape: Shape, color: Long, border: BorderStroke?, content: @Composable () -> Unit) {
    // The Long is read as Compose's own packed colour bits, not as an ARGB int, so callers must
    // pass a Color's value; a plain 0xAARRGGBB widened to Long would give a different colour.
    Surface(modifier = modifier, shape = shape, color = Color(color.toULong()), border = border, content = content)
}

@Composable
fun PaywallAlertDialog(
    onDismiss: () -> Unit,
    confirmButton: @Composable () -> Unit,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
) {
    AlertDialog(onDismissRequest = onDismiss, confirmButton = confirmButton, title = title, text = text)
}

@Composable
fun PaywallDragHandle() {
    BottomSheetDefaults.DragHandle()
}

@Composable
fun PaywallErrorTitle() {
    Text(stringResource(fenbenor.me.R.string.payment_failed_message))
}

@Composable
fun PaywallTextButton(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(label) }
}

@Composable
fun PaywallText(text: String) {
    Text(text)
}

/** The live data's value as state, following it while on screen. */
@Composable
fun paywallObserved(data: LiveData<String?>): State<String?> {
    // Keyed on [data], so a new LiveData starts from its own current value instead of keeping the
    // old one's.
    val state = remember(data) { mutableStateOf(data.value) }
    DisposableEffect(data) {
        val observer = Observer<String?> { state.value = it }
        // observeForever is tied to no lifecycle, so the removal in onDispose is the only thing
        // that stops the observer writing into this state after it leaves the screen.
        data.observeForever(observer)
        onDispose { data.removeObserver(observer) }
    }
    return state
}
