// The app's Compose theme as the screens in the compiler's form name it: Dimens (sizes), AppColors (colours as
// packed longs, the form the compiler passes them in), TextStyles (the typography and the named styles),
// ThemeLocals (the composition locals the screens consume them through) and ThemeAccessors (the accessors with
// the composer in hand). The same values serve the screens in source form through ru.evtatia.sdk.guiCompose.theme.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The sizes of the theme, under each name a screen reads. */
class Dimens {
    val spaceXS: Dp = 4.dp
    val spaceS: Dp = 8.dp
    val spaceM: Dp = 16.dp
    val spaceL: Dp = 24.dp
    val spaceXL: Dp = 32.dp
    val spaceSmall: Dp = spaceS
    val spaceMedium: Dp = spaceM
    val spaceLarge: Dp = spaceL
    val spacingS: Dp = spaceS
    val spacingM: Dp = spaceM
    val spacingSmall: Dp = spaceS
    val spacingMedium: Dp = spaceM
    val spacing: Dp = spaceM
    val small: Dp = spaceS
    val medium: Dp = spaceM
    val margin: Dp = spaceM
    val marginTop: Dp = spaceL
    val top: Dp = spaceL
    val padding: Dp = spaceM
    val smallPadding: Dp = spaceS
    val largePadding: Dp = spaceL
    val screenPadding: Dp = spaceM
    val horizontal: Dp = spaceM
    val horizontalPadding: Dp = spaceM
    val verticalPadding: Dp = spaceS
    val paddingHorizontal: Dp = spaceM
    val paddingVertical: Dp = spaceS
    val bottomPadding: Dp = spaceM
    val contentPadding: Dp = spaceM
    val itemPadding: Dp = spaceS
    val edgeSpacing: Dp = spaceM
    val baseSpacing: Dp = spaceM
    val titleSpacing: Dp = spaceM
    val subtitleSpacing: Dp = spaceL
    val buttonTopPadding: Dp = spaceL
    val fieldTopPadding: Dp = spaceM
    val versionTop: Dp = spaceS
    val progressPadding: Dp = spaceM
    val dividerStartPadding: Dp = spaceM
    val dividerThickness: Dp = 1.dp
    val dividerPadding: Dp = spaceS
    val iconSize: Dp = 24.dp
    /** A large button's side, in dp (the app's buttons are 48dp high). */
    val buttonSizesLarge: Float = 48f
    val iconSpacing: Dp = 12.dp
    val imageSize: Dp = 40.dp
    val avatarSize: Dp = 64.dp
    val logoSize: Dp = 96.dp
    val logoTopSpacing: Dp = 48.dp
    val listItemHeight: Dp = 56.dp
    val progressSize: Dp = 48.dp
    val strokeWidth: Dp = 4.dp
    val progressStrokeWidth: Dp = 4.dp
    val radius: Dp = 8.dp

    companion object {
        @JvmField val DEFAULT = Dimens()
        /** For Java callers, in dp. */
        @JvmField val LINE_HEIGHT: Float = 1.0f
        @JvmField val VERTICAL_PADDING: Float = 8.0f
    }
}

private fun packed(color: Color): Long = color.value.toLong()

/** A colour group as packed longs. */
class PackedColors(
    val primary: Long, val secondary: Long, val background: Long, val disabled: Long, val tint: Long
)

class IconColors(val tint: Long)

class SurfaceColors(val surface: Long)

class ButtonColorScheme(val icon: IconColors)

/** The theme's colours in the compiler's form: each a packed Color value. */
class AppColors(
    val text: PackedColors,
    val accent: PackedColors,
    val border: PackedColors,
    val highlightButtonColorScheme: ButtonColorScheme,
    private val surface: Long
) {
    fun surface(): Long = surface
    val textColors: PackedColors get() = text
    val backgroundColors: SurfaceColors get() = SurfaceColors(surface)

    companion object {
        private val primaryText = packed(Color(0xFF212121))
        private val secondaryText = packed(Color(0xFF757575))
        private val disabledText = packed(Color(0xFFBDBDBD))
        private val accentColor = packed(Color(0xFF1E88E5))
        private val white = packed(Color.White)

        @JvmField val SECONDARY: Long = secondaryText

        @JvmField val DEFAULT = AppColors(
            text = PackedColors(primaryText, secondaryText, white, disabledText, accentColor),
            accent = PackedColors(accentColor, accentColor, packed(Color(0xFFE3F2FD)), disabledText, accentColor),
            border = PackedColors(packed(Color(0xFFE0E0E0)), packed(Color(0xFFEEEEEE)), white, disabledText, accentColor),
            highlightButtonColorScheme = ButtonColorScheme(IconColors(accentColor)),
            surface = white
        )
    }
}

/** The theme's typography, under each name a screen reads, and the app's named text styles. */
class TextStyles {
    val headline: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 32.sp)
    val title: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 28.sp)
    val subtitle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
    val body: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp)
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
    val caption1: TextStyle = caption
    val caption2: TextStyle = TextStyle(fontSize = 11.sp, lineHeight = 14.sp)
    val note: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    val link: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)
    val version: TextStyle = caption
    val description: TextStyle = note
    val action: TextStyle = link
    val button: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)
    val dialogTitle: TextStyle = title
    val dialogText: TextStyle = body
    val headlineText: TextStyle = headline
    val titleText: TextStyle = title
    val bodyText: TextStyle = body
    val buttonText: TextStyle = button

    companion object {
        @JvmField val DEFAULT = TextStyles()
        @JvmField val HEADLINE: TextStyle = DEFAULT.headline
        @JvmField val CAPTION: TextStyle = DEFAULT.caption
        @JvmField val BUTTON: TextStyle = DEFAULT.button
        @JvmField val title: TextStyle = DEFAULT.title
        @JvmField val body: TextStyle = DEFAULT.body
        @JvmField val label: TextStyle = DEFAULT.note
        @JvmField val sectionTitle: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
        @JvmField val toolbarTitle: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp)
        @JvmField val socials: TextStyle = DEFAULT.body

        /** TextStyle.copy as the compiler calls it: the style, a packed colour, then the values it leaves at
         *  their defaults (0 and null keep the style's own) and the default mask. */
        @JvmStatic fun copy(
            style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?,
            letterSpacing: Long, lineHeight: Long, textAlign: Any?, textDecoration: Any?, defaults: Int
        ): TextStyle = style.copy(color = Color(color.toULong()), fontWeight = fontWeight ?: style.fontWeight)
    }
}

/** The composition locals the theme is read through; each holds the theme's values until a screen provides others. */
object ThemeLocals {
    @JvmField val colors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors.DEFAULT }
    @JvmField val dimens: ProvidableCompositionLocal<Dimens> = staticCompositionLocalOf { Dimens.DEFAULT }
    @JvmField val localDimens: ProvidableCompositionLocal<Dimens> = dimens
    @JvmField val dimensions: ProvidableCompositionLocal<Dimens> = dimens
    @JvmField val metrics: ProvidableCompositionLocal<Dimens> = dimens
    @JvmField val typography: ProvidableCompositionLocal<TextStyles> = staticCompositionLocalOf { TextStyles.DEFAULT }
    @JvmField val localTypography: ProvidableCompositionLocal<TextStyles> = typography
    @JvmField val theme: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
    @JvmField val LOCAL: ProvidableCompositionLocal<Any?> = theme
}

/** The theme's colours, sizes and typography as the helpers read them with the composer in hand. */
fun themeColors(composer: Composer?): AppColors = AppTheme.colors(composer)
fun themeDimens(composer: Composer?): Dimens = AppTheme.dimens(composer)
fun themeTypography(composer: Composer?): TextStyles = AppTheme.typography(composer)

/** The accessors with the composer in hand. */
typealias ThemeAccessors = ru.evtatia.sdk.guiCompose.theme.AppTheme

/** The theme as the screens of this package name it. */
typealias AppTheme = ru.evtatia.sdk.guiCompose.theme.AppTheme
