package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/** The design kit's surface styles (Colored: the accent background), as the screens in source form name them. */
typealias ThemeType = unnamed.SurfaceStyle

/** The content on a surface of the style's colour (the same surface as StatusScreens.themedSurface). */
@Composable
fun ThemedSurface(type: ThemeType, content: @Composable () -> Unit) {
    Surface(color = AppTheme.colors().accent.background, content = content)
}
