package unnamed

import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.ResourceFont

// The font matching lambdas of the merged classes (DispatchLambda3, LambdaSwitch) under Compose's
// public font names.

/** A font's weight, 1 to 1000. */
typealias FontWeightSpec = FontWeight

/** A font's weight, 1 to 1000. */
typealias FontWeightValue = FontWeight

/** A font loaded from an Android font resource. */
typealias ResourceFontSpec = ResourceFont

/** A font loaded from an Android font resource. */
typealias Cursor2 = ResourceFont

/** A family given as a list of fonts. */
typealias FontListFamily = FontListFontFamily

/** A family given as a list of fonts. */
typealias FontList = FontListFontFamily

/** A family the platform names (sans-serif, serif, monospace, cursive). */
typealias GenericFamily = GenericFontFamily

/** The weight's number, 1 to 1000. */
val FontWeight.value: Int get() = weight

val FontWeight.Companion.weightNormal: FontWeight get() = Normal
val FontWeight.Companion.weightMedium: FontWeight get() = Medium
val FontWeight.Companion.NORMAL: FontWeight get() = Normal
val FontWeight.Companion.MEDIUM: FontWeight get() = Medium

/** The font resource's id. */
val ResourceFont.resourceId: Int get() = resId
