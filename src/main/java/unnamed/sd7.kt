package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Shows drawables in an [ImageView] and runs an [Animatable] drawable only while started.
 */
class sd7(@JvmField val c: ImageView) : kef, on3, mue {

    /** Whether the lifecycle owner is started. */
    @JvmField
    var b = false

    /**
     * Lifecycle events only flip b; f() then starts or stops whatever drawable is showing.
     */
    override fun onStart(owner: sl8) {
        b = true
        f()
    }

    override fun onStop(owner: sl8) {
        b = false
        f()
    }

    override fun a(drawable: Drawable?) = g(drawable)

    override fun b(drawable: Drawable?) = g(drawable)

    override fun c(drawable: Drawable?) = g(drawable)

    override fun d(): Drawable? = c.drawable

    /**
     * Equality and hash follow the ImageView alone, so two instances wrapping the same view are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is sd7 -> c == other.c
            else -> false
        }
    }

    override fun hashCode(): Int = c.hashCode()

    /** Stops the current animation, sets [drawable] and restarts animation if started. */
    fun g(drawable: Drawable?) {
        (c.drawable as? Animatable)?.stop()
        c.setImageDrawable(drawable)
        f()
    }

    /** Starts or stops the current drawable's animation to match [b]. */
    fun f() {
        // Drawables that are not Animatable are left alone.
        val animatable = c.drawable as? Animatable ?: return
        if (b) animatable.start() else animatable.stop()
    }
}
