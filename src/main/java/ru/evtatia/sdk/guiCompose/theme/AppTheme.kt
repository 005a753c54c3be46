// The sign-in screens' own Compose theme, which they read as AppTheme, AppTheme2, YooTheme and GuiTheme: one set of
// colours, sizes and text styles under each name. The screens in source form read it as properties and plain
// calls (`AppTheme2.colors.text.primary`, `AppTheme2.dimens().spaceM`), the ones in the compiler's form with the
// composer in hand (`AppTheme.colors(composer)`, whose colours are packed longs as the compiler passes them).
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.colors.PrimaryColors
import ru.evtatia.sdk.guiCompose.theme.colors.SecondaryColors
import unnamed.AppColors
import unnamed.Dimens
import unnamed.TextStyles

class TextColors(val primary: Color, val secondary: Color, val disabled: Color)

class ButtonColors(val text: Color)

class AccentColors(val primary: Color, val main: Color, val tint: Color, val background: Color, val button: ButtonColors)

class TintColors(val normal: Color, val accent: Color)

class LinkColors(val normal: Color, val link: Color)

class ThemeTints(val tint: TintColors, val accent: LinkColors, val link: LinkColors)

class MainColors(val text: Color, val background: Color, val accent: Color)

class SingleColors(
    val primary: Color, val tint: Color, val indicator: Color, val secondary: Color, val background: Color, val dialog: Color,
    val dialogText: Color
)

class ThemeColors(
    val background: Color,
    val backgroundColor: Color,
    val textColor: Color,
    val secondaryText: Color,
    val textSecondary: Color,
    val tint: Color,
    val text: TextColors,
    val accent: AccentColors,
    val palette: ThemeColorsPalette,
    val theme: ThemeTints,
    val main: MainColors,
    val icon: SingleColors,
    val progress: SingleColors,
    val divider: SingleColors,
    val backgrounds: SingleColors,
    val texts: SingleColors,
    val input: SingleColors
) {
    /** A product's palette (PreviewConfig's webbankirPalette, by position): its primary colour, a variant and a tint
     *  of it, the second and the main background, the primary's lighter form, the accent, and the primary and
     *  secondary colour groups; the single-colour groups keep lightColors'. */
    constructor(
        primary: Color, primaryVariant: Color, primaryTint: Color, backgroundSecondary: Color, background: Color,
        primaryLight: Color, accent: Color, primaryColors: PrimaryColors, secondaryColors: SecondaryColors
    ) : this(
        background, background, primaryColors.text, secondaryColors.text, secondaryColors.text, primary,
        TextColors(primaryColors.text, secondaryColors.text, lightColors.text.disabled),
        AccentColors(primary, primaryVariant, primaryTint, primaryLight, ButtonColors(primaryColors.text)),
        ThemeColorsPalette(
            AccentColors(accent, primaryVariant, primaryTint, primaryLight, ButtonColors(primaryColors.text)),
            AvatarColors(backgroundSecondary, primaryColors.icon)
        ),
        ThemeTints(
            TintColors(secondaryColors.icon, accent), LinkColors(primaryColors.link, primaryColors.link),
            LinkColors(secondaryColors.link, secondaryColors.link)
        ),
        MainColors(primaryColors.text, background, accent),
        lightColors.icon, lightColors.progress, lightColors.divider, lightColors.backgrounds, lightColors.texts,
        lightColors.input
    )
}

class ThemeColorsPalette(val accent: AccentColors, val avatar: AvatarColors)

/** An avatar's placeholder: the circle's background and the contact icon's tint (the input field's colours). */
class AvatarColors(val background: Color, val icon: Color)

/** The backgrounds: the screen's and a container's on it. */
class BackgroundColors(val main: Color, val container: Color)

private val textPrimary = Color(0xFF212121)
private val textSecondary = Color(0xFF757575)
private val textDisabled = Color(0xFFBDBDBD)
private val accentColor = Color(0xFF1E88E5)
private val backgroundColor = Color(0xFFFFFFFF)
private val dividerColor = Color(0xFFE0E0E0)
private val inputBackground = Color(0xFFF5F5F5)

private val accentColors = AccentColors(accentColor, accentColor, accentColor, Color(0xFFE3F2FD), ButtonColors(accentColor))
private val singleColors = SingleColors(dividerColor, accentColor, accentColor, dividerColor, inputBackground, backgroundColor, textPrimary)

val lightColors = ThemeColors(
    background = backgroundColor,
    backgroundColor = backgroundColor,
    textColor = textPrimary,
    secondaryText = textSecondary,
    textSecondary = textSecondary,
    tint = accentColor,
    text = TextColors(textPrimary, textSecondary, textDisabled),
    accent = accentColors,
    palette = ThemeColorsPalette(accentColors, AvatarColors(singleColors.background, singleColors.tint)),
    theme = ThemeTints(TintColors(textSecondary, accentColor), LinkColors(accentColor, accentColor), LinkColors(accentColor, accentColor)),
    main = MainColors(textPrimary, backgroundColor, accentColor),
    icon = singleColors,
    progress = singleColors,
    divider = singleColors,
    backgrounds = singleColors,
    texts = singleColors,
    input = singleColors
)

/** What each of the theme's names gives: colours, sizes (under several names) and text styles. */
abstract class ThemeAccess {
    val colors: ThemeColors get() = lightColors
    val dimens: Dimens get() = Dimens.DEFAULT
    val spacing: Dimens get() = Dimens.DEFAULT
    val spacings: Dimens get() = Dimens.DEFAULT
    val space: Dimens get() = Dimens.DEFAULT
    val typography: TextStyles get() = TextStyles.DEFAULT
    val backgroundColor: Color get() = lightColors.background
    val background: BackgroundColors get() = BackgroundColors(lightColors.background, inputBackground)

    fun colors(): ThemeColors = lightColors
    fun dimens(): Dimens = Dimens.DEFAULT
    fun dimensions(): Dimens = Dimens.DEFAULT
    fun typography(): TextStyles = TextStyles.DEFAULT
    fun backgroundColor(): Color = lightColors.background
    fun contentColor(): Color = lightColors.background
    fun textColor(): Color = lightColors.text.primary
    fun bodyTextColor(): Color = lightColors.text.primary

    // The compiler's form: the composer is passed and colours come packed.
    fun colors(composer: Composer?): AppColors = AppColors.DEFAULT
    fun dimens(composer: Composer?): Dimens = Dimens.DEFAULT
    fun typography(composer: Composer?): TextStyles = TextStyles.DEFAULT

    /** The theme wrapper: it provides nothing beyond these fixed values, so it shows its content as it is. */
    @Composable
    operator fun invoke(
        darkTheme: Boolean = false,
        isPreview: Boolean = false,
        palette: Any? = null,
        content: @Composable () -> Unit
    ) = content()

    /** The wrapper as the screens in source form call it: they take the Compose plugin and this file does not, so
     *  the plugin's call (the values, the composer, the changed flags, the default mask) lands here. */
    fun invoke(
        darkTheme: Boolean, isPreview: Boolean, palette: Any?, content: Function2<Composer, Int, Unit>,
        composer: Composer, changed: Int, defaults: Int
    ) = content.invoke(composer, 0)

    companion object {
        /** The theme the composition provides (LocalTheme), read as the compiled theme getters read it. */
        @JvmStatic fun current(composer: Composer): ThemeAccess = composer.consume(LocalTheme)
    }
}

object AppTheme : ThemeAccess()

object AppTheme2 : ThemeAccess()

object YooTheme : ThemeAccess()

object GuiTheme : ThemeAccess()

object Theme : ThemeAccess()
