package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView

/**
 * ImageLoader's wait for a view that is not measured yet: on its first layout with a size the
 * listener removes itself and loads [url] at the measured size.
 */
class ImageLayoutListener(
    private val view: ImageView,
    private val url: String?,
    private val placeholderRes: Int?,
    private val placeholder: ColorDrawable?,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (view.measuredWidth == 0 || view.measuredHeight == 0) return
        view.removeOnLayoutChangeListener(this)
        AppLogger.log("ImageLoader", "load after layout ${view.measuredWidth}, ${view.measuredHeight}, $url")
        ImageLoader.loadImage(view, url, placeholderRes, placeholder, null)
    }
}
