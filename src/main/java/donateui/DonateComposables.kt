@file:JvmName("DonateComposables")

package donateui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import unnamed.DonationProduct

/** DonatesView's list: one button a donation product, by its product id; a click hands the product on. */
@Composable
fun genreList(donates: List<DonationProduct>, onClick: (DonationProduct) -> Unit) {
    Column {
        for (donate in donates) {
            TextButton(onClick = { onClick(donate) }) { Text(donate.productId) }
        }
    }
}

/** The dialog about a donation's failed purchase: its message, a confirm that hands on the product id, a dismiss. */
@Composable
fun productDialog(
    titleRes: Int = 0,
    message: String,
    product: DonationProduct,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(product.productId) }) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = if (titleRes != 0) ({ Text(stringResource(titleRes)) }) else null,
        text = { Text(message) },
    )
}
