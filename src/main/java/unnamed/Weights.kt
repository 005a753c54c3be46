package unnamed

import androidx.compose.ui.text.font.FontWeight

/** The font weights AuthDialog names: its titles are semi-bold, as the app's paywall titles are. */
object Weights {
    val title: FontWeight = FontWeight.SemiBold
}
