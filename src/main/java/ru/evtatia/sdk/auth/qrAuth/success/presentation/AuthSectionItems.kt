// AuthScreensKt's names for the passport's list pieces: a section row (a title with its value, the kit's
// FormSelectView) and a divider between rows (PaddingItemDivider with the given vertical padding); the QR sign-in's
// done text that its preview shows.
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ui.compose.FormSelectView
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider

@Composable
fun SectionItem(title: String, detail: String, isEnabled: Boolean = true, onClick: () -> Unit) =
    FormSelectView(description = title, value = detail, valueEnabled = isEnabled, onClick = onClick)

@Composable
fun ItemDivider(top: Dp, bottom: Dp) = PaddingItemDivider(topPadding = top, bottomPadding = bottom)

/** The QR sign-in's done text: its title and, on the device that showed the code, the subtitle (a guess). */
@Composable
fun QrAuthInfoStatusText(isOtherDevice: Boolean) {
    Column {
        Text(stringResource(R.string.auth_qr_success_title))
        if (isOtherDevice) Text(stringResource(R.string.auth_qr_success_subtitle))
    }
}
