// The sign-in theme as a composition local, as some screens read it (LocalTheme.current.colors): the one theme.
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalTheme = staticCompositionLocalOf<ThemeAccess> { AppTheme }
