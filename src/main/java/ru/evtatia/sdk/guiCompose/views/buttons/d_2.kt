// The release build's short name for the sign-in screens' main button: c(text, modifier, onClick) is ActionButton.
package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object d_2 {
    @Composable
    fun c(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) = ActionButton(text, modifier, onClick = onClick)
}
