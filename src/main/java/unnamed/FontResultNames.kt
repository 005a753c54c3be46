package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * What a font family is resolved for (ui-text's TypefaceRequest, internal to the library): the family, the
 * weight, the style (0 normal, 1 italic), the synthesis flags (1 weight, 2 style) and the loader's cache key.
 */
data class FontState(
    val family: FontFamily?,
    val weight: FontWeight,
    val style: Int,
    val synthesis: Int,
    val cacheKey: Any?,
)
