package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/*
 * Material 3 pieces of the older payment sheet (MediaUtils), written once as plain Compose so that
 * the decompiled sheet can call them with its composer (through PaymentSheetCalls).
 */

/** A card's default colors on the packed [containerColor]. */
@Composable
fun PaymentCardColors(containerColor: Long): CardColors =
    CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))

/** A modal bottom sheet; every other setting is Material's default. */
@Composable
fun PaymentModalSheet(
    onDismiss: () -> Unit,
    modifier: Modifier,
    state: SheetState,
    shape: Shape,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier, sheetState = state, shape = shape, content = content)
}
