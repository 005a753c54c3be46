package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Compose's alpha modifier under MediaUtils' name: draws the content at [alpha]. */
object AlphaModifiers {
    @JvmStatic
    fun alpha(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}
