// Small library helpers under the short names the shrinker gave them, as LoadingIndicator calls them: each is the
// library's public API, or the one statement it stands for, that the calls around it show it to be.
package unnamed

/** Material's shape drawable, as the elevation helpers (MaterialShapeUtils) use it: c is its state, whose b is the
 *  elevation overlay (present once the theme's overlay is set up; a whether it is enabled) and l the summed
 *  elevation of the parents. Setting l updates the drawable's z itself, so z has nothing left to do. */
val com.google.android.material.shape.MaterialShapeDrawable.c: ShapeDrawableElevation get() = ShapeDrawableElevation(this)
fun com.google.android.material.shape.MaterialShapeDrawable.z() {}

class ShapeDrawableElevation(private val drawable: com.google.android.material.shape.MaterialShapeDrawable) {
    val b: ShapeElevationOverlay? get() = if (drawable.isElevationOverlayInitialized) ShapeElevationOverlay(drawable.isElevationOverlayEnabled) else null
    var l: Float
        get() = drawable.parentAbsoluteElevation
        set(value) { drawable.parentAbsoluteElevation = value }
}

class ShapeElevationOverlay(@JvmField val a: Boolean)

/** vp2.b reports a runtime misuse (IllegalStateException), ylg.c the unreachable end after it. */
object vp2 {
    @JvmStatic fun b(message: String): Nothing = throw IllegalStateException(message)
}

object ylg {
    @JvmStatic fun c(): Nothing = throw IllegalStateException("unreachable")

    /** The audio caching proxy's log of a failure. */
    @JvmStatic fun h(message: String, e: Throwable) {
        android.util.Log.e("AudioCache", message, e)
    }
}
