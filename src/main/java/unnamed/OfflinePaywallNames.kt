package unnamed

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Compose's colours under the short names that the offline paywall (OfflinePaywallKt) gives them: `b` its dark
 * text, `e` its light text, `j` an icon's tint that keeps the art's own colours.
 */
typealias ld2 = Color
val Color.Companion.b: Color get() = Color.Black
val Color.Companion.e: Color get() = Color.White
val Color.Companion.j: Color get() = Color.Unspecified

/** The thin (100) and extra-light (200) font weights, below km6's `i`, `j`, `l` (400, 500, 700). */
val FontWeight.Companion.f: FontWeight get() = FontWeight.Thin
val FontWeight.Companion.g: FontWeight get() = FontWeight.ExtraLight

/** A tablet: a screen at least 600 dp wide at its narrowest. */
fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
