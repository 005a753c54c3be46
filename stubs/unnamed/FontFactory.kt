// Stand-in for ui-text's platform typeface factory (internal to the library) that LambdaSwitch's font case calls: a named family or the default at a weight and style, from the platform.
package unnamed

import android.graphics.Typeface
import android.os.Build
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** The platform's typefaces: a named family or the default, at a weight and style. */
class FontFactory {
    fun createNamed(family: LabeledOption, weight: FontWeight, style: Int): Typeface = create(Typeface.create(family.key, Typeface.NORMAL), weight, style)
    fun createDefault(style: Int, weight: FontWeight): Typeface = create(Typeface.DEFAULT, weight, style)

    private fun create(base: Typeface, weight: FontWeight, style: Int): Typeface =
        if (Build.VERSION.SDK_INT >= 28) Typeface.create(base, weight.weight, style == FontStyle.Italic.value)
        else Typeface.create(base, (if (weight.weight >= 600) Typeface.BOLD else 0) or (if (style == FontStyle.Italic.value) Typeface.ITALIC else 0))
}
