// AuthScreensKt's names for the passport's list pieces: a section row (a title with its value, the kit's
// FormSelectView) and a divider between rows (PaddingItemDivider with the given vertical padding).
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.auth.ui.compose.FormSelectView
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider

@Composable
fun SectionItem(title: String, detail: String, isEnabled: Boolean = true, onClick: () -> Unit) =
    FormSelectView(description = title, value = detail, valueEnabled = isEnabled, onClick = onClick)

@Composable
fun ItemDivider(top: Dp, bottom: Dp) = PaddingItemDivider(topPadding = top, bottomPadding = bottom)
