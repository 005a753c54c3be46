// foundation's background modifier, androidx.compose.foundation.background, with the colour as the packed value
// the decompiled calls pass.
package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object BackgroundModifiers {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    @JvmStatic fun background(modifier: Modifier, color: Long): Modifier = background(modifier, color, RectangleShape)
}

typealias Backgrounds = BackgroundModifiers
typealias BackgroundModifier = BackgroundModifiers
