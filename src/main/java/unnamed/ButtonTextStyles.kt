package unnamed

import androidx.compose.ui.text.TextStyle

/** The label styles of a filled (primary) and an outlined (secondary) button: the theme's button text. */
object ButtonTextStyles {
    @JvmField val PRIMARY: TextStyle = TextStyles.DEFAULT.button
    @JvmField val SECONDARY: TextStyle = TextStyles.DEFAULT.button
}
