/*
 * Works out an ImageView's content size from its layout params or measured size, minus padding on
 * each axis. resolveDimension turns one axis into a ztf, or null when neither value leaves room
 * after padding. resolveSize builds an e3e only when both axes resolve. h returns that e3e at
 * once, or else suspends until a w1g pre-draw listener resumes the coroutine.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver(view: ImageView) : r3e {
    val view: View = view

    fun resolveSize(): e3e? {
        // Missing layoutParams gives -1, the MATCH_PARENT value. It skips the WRAP_CONTENT case
        // and, being negative, falls through to the measured width.
        val widthSpec = this.view.layoutParams?.width ?: -1
        val width = resolveDimension(
            sizeSpec = widthSpec,
            rawSize = this.view.width,
            padding = this.view.paddingLeft + this.view.paddingRight,
        )

        // Height is read only after width resolves, and either failure returns null.
        if (width != null) {
            val heightSpec = this.view.layoutParams?.height ?: -1
            val height = resolveDimension(
                sizeSpec = heightSpec,
                rawSize = this.view.height,
                padding = this.view.paddingTop + this.view.paddingBottom,
            )

            if (height != null) {
                return e3e(width, height)
            }
        }

        return null
    }

    override suspend fun h(): e3e = this.resolveSize() ?: suspendCancellableCoroutine { continuation ->
        val viewTreeObserver = this.view.viewTreeObserver
        // w1g receives this resolver, the observer and the continuation, and is registered on the
        // same observer it must be removed from.
        val preDrawListener = w1g(this, viewTreeObserver, continuation)

        viewTreeObserver.addOnPreDrawListener(preDrawListener)

        // Removing the listener on cancellation keeps it from staying on the observer after the
        // caller has gone.
        continuation.invokeOnCancellation {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

    override fun equals(other: Any?) = this === other || other is ViewSizeResolver &&
            this.view == other.view

    /**
     * Adding true.hashCode(), which is 1231, shifts every hash by the same amount, so equal views
     * still hash equal.
     */
    override fun hashCode() = (this.view.hashCode() * 31) + true.hashCode()

    companion object {
        // Falls back to the measured size when the layout size does not fit the padding.
        fun resolveDimension(
            sizeSpec: Int,
            rawSize: Int,
            padding: Int,
        ): ztf? = when {
            // WRAP_CONTENT maps to vy3.e whatever the sizes or padding.
            sizeSpec == ViewGroup.LayoutParams.WRAP_CONTENT -> vy3.e
            // For example, a layout width of 200 with 16 + 16 padding gives uy3(168).
            sizeSpec - padding > 0 -> uy3(sizeSpec - padding)
            // For example, a measured size of 100 with 120 of padding falls through to null.
            rawSize - padding > 0 -> uy3(rawSize - padding)
            else -> null
        }
    }
}
