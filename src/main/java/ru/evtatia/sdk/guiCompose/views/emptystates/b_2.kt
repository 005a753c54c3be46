// The release build's short name for the sign-in screens' empty state: b(modifier, icon, title, text) is
// EmptyStateView with the text as its description.
package ru.evtatia.sdk.guiCompose.views.emptystates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

object b_2 {
    @Composable
    fun b(modifier: Modifier = Modifier, icon: Painter? = null, title: String? = null, text: String? = null) =
        EmptyStateView(modifier, icon, title, text)
}
