package app.core.ui.base

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows HTML text (an episode's description) in a text view, its markup rendered. */
object HtmlTextBinder {
    fun setHtml(view: TextView, html: String) {
        view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
