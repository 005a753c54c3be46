package unnamed

import android.widget.ImageView
import coil.load

/** The catalog's cover images: a cover's picture by its URL into an image view, the placeholder until it loads. */
object CoverImages {
    @JvmStatic
    fun load(view: ImageView, url: String?, placeholder: Int, transformation: Any?, listener: Any?, mask: Int) {
        view.load(url) {
            placeholder(placeholder)
            error(placeholder)
        }
    }
}
