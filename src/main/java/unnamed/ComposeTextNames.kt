// Group: Text. Compose's text pieces under the names the decompiled files give them: the boxed value classes and
// classes that ValueDecoder (a copy of ui-text's saver restore steps) casts to, TextStyle and AnnotatedString under
// other names, the view's locale list (androidx.core's LocaleListCompat, Compose's Locale and LocaleList), a text
// unit's packed form, the savers that Compose 1.7.5 lacks (TextSavers.java holds the library's own), the text input
// service's pieces, PaddingValues, and the app's text styles (ThemeNames' TextStyles).
@file:JvmName("ComposeTextNames")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.core.os.LocaleListCompat

typealias TextSize = TextUnit
typealias TextWeight = FontWeight
typealias TextSlant = FontStyle
typealias TextSynthesis = FontSynthesis
typealias TextShadow = Shadow
typealias TextDirectionCode = TextDirection
typealias LocaleSet = LocaleList
typealias StyledText = AnnotatedString
typealias TextStyle2 = androidx.compose.ui.text.TextStyle
typealias AppLocale = Locale
typealias AppLocaleList = LocaleList
typealias LocaleListWrapper = LocaleListCompat
typealias LocaleList = androidx.compose.ui.text.intl.LocaleList
typealias LocaleSpec = LocaleList
typealias ComposeTypography = PaddingValues
typealias LinkTextSpec = Modifier
typealias TextInputService = PlatformTextInputService
typealias TextInputRequest = PlatformTextInputMethodRequest
typealias AppTextStyles = TextStyles
typealias TypographyHolder = TextStyles

/** The account section's styles: its body text and its header (the user's name, the theme's title). */
val TextStyles.Companion.bodyStyle: androidx.compose.ui.text.TextStyle get() = TextStyles.body
val TextStyles.Companion.headerStyle: androidx.compose.ui.text.TextStyle get() = TextStyles.title

/** The hint locales a keyboard gets when none are given (ImeOptions' default). */
val androidx.compose.ui.text.intl.LocaleList.Companion.Default: LocaleList get() = LocaleList.Empty

/** What the platform text input service does next (compose-ui's TextInputServiceAndroid, private there). */
enum class TextInputCommand { StartInput, StopInput, ShowKeyboard, HideKeyboard }

/** A text annotation's kind (AnnotatedString.Annotation of later Compose versions; 1.7.5 has none). */
interface TextAnnotation

/** A text unit as Compose packs it (TextUnit.packedValue, internal there). */
val TextUnit.bits: Long get() = TextUnitPacking.pack(type, value)

/** A text direction's int (a value class hashes as its int). */
val TextDirection.value: Int get() = hashCode()

/** The platform list a LocaleListCompat wraps (its impl's list). */
val LocaleListCompat.impl: LocaleListCompat get() = this
val LocaleListCompat.locales: android.os.LocaleList get() = unwrap() as android.os.LocaleList

/** A saver's restore step as a function. */
val <T, S : Any> Saver<T, S>.restore: (S) -> T? get() = { restore(it) }

/** A text unit's packed long: the unit type in bits 32 to 39 (Sp 1, Em 2), the value's float bits below. */
object TextUnitPacking {
    fun unitType(packed: Long): Long = packed and 0xFF00000000L
    fun unitValue(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    fun pack(type: TextUnitType, value: Float): Long {
        val rawType = when (type) {
            TextUnitType.Sp -> 0x100000000L
            TextUnitType.Em -> 0x200000000L
            else -> 0L
        }
        return rawType or (value.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

/** TextUnitType's equality on its packed long. */
object TextUnitType__Java {
    fun isSame(first: Long, second: Long): Boolean = first == second
}

/** Savers for paragraph pieces that Compose 1.7.5 does not save on its own; it keeps such a value as it is. */
object ExtraTextSavers {
    val platformFormatSaver: Saver<PlatformParagraphStyle, Any> = asIs()
    val lineBreakRuleSaver: Saver<LineBreak, Any> = asIs()
    val motionModeSaver: Saver<TextMotion, Any> = asIs()
    val emojiMatchSaver: Saver<EmojiSupportMatch, Any> = asIs()
    val motionLinearitySaver: Saver<Any, Any> = asIs()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> asIs(): Saver<T, Any> = Saver({ it }, { it as T })
}
