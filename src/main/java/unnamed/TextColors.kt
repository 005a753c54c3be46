package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The text colours AuthDialog names: the primary text is the current Material theme's text on its surface. */
object TextColors {
    val primary: Color
        @Composable @ReadOnlyComposable get() = MaterialTheme.colors.onSurface
}
