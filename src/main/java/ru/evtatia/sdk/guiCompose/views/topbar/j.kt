// The release build's short name for the sign-in screens' top bar: d(title, subtitle, left icon, its click, right
// icon) is TopBar.Default with the left icon as its navigation button.
package ru.evtatia.sdk.guiCompose.views.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

object j {
    @Composable
    fun d(title: String, subtitle: String?, iconLeft: Painter?, onClickLeft: (() -> Unit)?, iconRight: Painter?) =
        TopBar(title, subtitle, navigationIcon = iconLeft, onBack = onClickLeft, actionIcon = iconRight)
}
