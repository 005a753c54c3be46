package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * A screen or sheet inside the sign-in theme: its content on the theme's background. The theme holds one set of
 * values, so a preview (isPreview) draws the same as the app.
 */
@Composable
fun AppThemeProvider(isPreview: Boolean = false, content: @Composable () -> Unit) {
    Surface(color = AppTheme.backgroundColor(), content = content)
}
