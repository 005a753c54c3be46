package unnamed

import android.animation.ValueAnimator
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import fenbenor.me.features.audio.presentation.AnimatedPlayButton

/*
 * The shimmer of AnimatedPlayButton, under the names it gives its parts: the colour helper, the
 * band's gradient and the animator's update listener.
 */

object ColorHelpers {
    /** [color] with its alpha set to [alpha] (0-255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or (alpha.coerceIn(0, 255) shl 24)
}

/** A horizontal gradient across the shape's width through the given (position, colour) stops. */
class SearchBottomNavigationThemeOverlay(private val stops: List<Pair<Float, Int>>) : ShapeDrawable.ShaderFactory() {
    override fun resize(width: Int, height: Int): Shader = LinearGradient(
        0f, 0f, width.toFloat(), 0f,
        stops.map { it.second }.toIntArray(), stops.map { it.first }.toFloatArray(), Shader.TileMode.CLAMP
    )
}

/** The shimmer animator's listener; kind 0 moves AnimatedPlayButton's band to the animated offset and redraws it. */
class SearchFilterLabel(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val button = target as AnimatedPlayButton
                button.shimmerOffset = animation.animatedValue as Float
                button.invalidate()
            }
            else -> throw IllegalStateException("SearchFilterLabel kind $kind")
        }
    }
}
