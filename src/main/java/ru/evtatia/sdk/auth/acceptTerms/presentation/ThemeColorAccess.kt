// The sign-in screens' colour accessors over their theme (ru.evtatia.sdk.guiCompose.theme): the background a
// screen or sheet is drawn on (ContentColorProvider, backgroundColor) and the text colours (ComposeColors). Each
// takes the theme object the screen names (AppTheme, AppTheme2, YooTheme, GuiTheme), AppTheme2 when none.
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.ThemeAccess

object ContentColorProvider {
    fun backgroundColor(theme: ThemeAccess = AppTheme2): Color = theme.colors.background
    fun color(theme: ThemeAccess): Color = backgroundColor(theme)
    fun colorFor(theme: ThemeAccess): Color = backgroundColor(theme)
    fun provideColor(theme: ThemeAccess): Color = backgroundColor(theme)
    operator fun invoke(theme: ThemeAccess = AppTheme2): Color = backgroundColor(theme)
}

object ComposeColors {
    fun subtitleColor(theme: ThemeAccess): Color = theme.colors.text.secondary
    fun secondaryTextColor(theme: ThemeAccess): Color = theme.colors.text.secondary
    fun textSecondary(theme: ThemeAccess): Color = theme.colors.text.secondary
    fun informerTextColor(theme: ThemeAccess): Color = theme.colors.text.primary
    fun ContentAccentPrimary(theme: ThemeAccess): Color = theme.colors.accent.primary
}

/** The theme's background, for the screens that import it by this name. */
val ThemeAccess.backgroundColor: Color get() = colors.background

/** The theme's body text colour, for the screens that import it by this name. */
fun ThemeAccess.bodyTextColor(): Color = colors.text.primary

/** The background a sheet's or dialog's content is drawn on, for the screens that import it by this name. */
fun ThemeAccess.contentColor(): Color = colors.background

/** The theme's text colour, for the screens that import it by this name. */
fun ThemeAccess.textColor(): Color = colors.text.primary

/** The same text colour as a property, as the support sheet reads it. */
val ThemeAccess.textColor: Color get() = colors.text.primary
