package unnamed

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AppCompatDelegate

/** The backgrounds of cover cards that have no cover yet. */
object PlaceholderBackgrounds {
    /**
     * A plain colour from the cover placeholder palette, picked by the card's position, in the
     * palette of the theme the app's settings ([store]) choose.
     */
    fun generateBackground(view: View, store: SharedDataStore, position: Int): Drawable {
        val context = view.context
        val dark = when (store.getLightOrDarkTheme()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        }
        val colors = context.placeholderColors(dark)
        return ColorDrawable(colors[Math.floorMod(position, colors.size)])
    }
}
