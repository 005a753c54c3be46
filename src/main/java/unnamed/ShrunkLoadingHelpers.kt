// Small library helpers under the short names the shrinker gave them, as LoadingIndicator calls them: each is the
// library's public API, or the one statement it stands for, that the calls around it show it to be.
package unnamed

import android.graphics.Canvas
import kotlin.coroutines.intrinsics.intercepted

/** The failed-state check (kotlinx's awaitClose, androidx.core's CanvasUtils on Pie): it throws IllegalStateException. */
object bz {
    @JvmField val l = StateCheck()

    class StateCheck {
        fun k(message: String): Nothing = throw IllegalStateException(message)
    }
}

/** Rethrows a reflective call's cause unchecked, as androidx.core's CanvasUtils does. */
object lrg {
    @JvmStatic fun j(cause: Throwable?): Nothing = throw RuntimeException(cause)
}

/** Canvas.enableZ (o) and disableZ (e), API 29. */
object vi {
    @JvmStatic fun o(canvas: Canvas) = canvas.enableZ()
    @JvmStatic fun e(canvas: Canvas) = canvas.disableZ()
}

/** The class a contextual descriptor captures. */
typealias o48 = kotlin.reflect.KClass<*>

/** kotlin's intercepted(). */
object pp7 {
    @JvmStatic fun <T> b(continuation: kotlin.coroutines.Continuation<T>): kotlin.coroutines.Continuation<T> =
        continuation.intercepted()
}

/** A Retrofit call; e enqueues it with its callback. */
typealias lv1 = retrofit2.Call<Any?>
fun <T> retrofit2.Call<T>.e(callback: retrofit2.Callback<T>) = enqueue(callback)

/** A channel flow's producer scope, and its send channel (c: invokeOnClose). */
typealias o8c = kotlinx.coroutines.channels.ProducerScope<*>
typealias n8c = kotlinx.coroutines.channels.SendChannel<*>
fun kotlinx.coroutines.channels.SendChannel<*>.c(handler: (Throwable?) -> Unit) = invokeOnClose(handler)

/** Dispatchers.Default; j dispatches a block. */
object q04 {
    @JvmField val a: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
}
fun kotlinx.coroutines.CoroutineDispatcher.j(context: kotlin.coroutines.CoroutineContext, block: Runnable) = dispatch(context, block)

/** Material's shape drawable, as the elevation helpers (MaterialShapeUtils) use it: r sets its elevation; c is its
 *  state, whose b is the elevation overlay (present once the theme's overlay is set up; a whether it is enabled) and
 *  l the summed elevation of the parents. Setting l updates the drawable's z itself, so z has nothing left to do. */
typealias e59 = com.google.android.material.shape.MaterialShapeDrawable

fun com.google.android.material.shape.MaterialShapeDrawable.r(elevation: Float) { this.elevation = elevation }
val com.google.android.material.shape.MaterialShapeDrawable.c: ShapeDrawableElevation get() = ShapeDrawableElevation(this)
fun com.google.android.material.shape.MaterialShapeDrawable.z() {}

class ShapeDrawableElevation(private val drawable: com.google.android.material.shape.MaterialShapeDrawable) {
    val b: ShapeElevationOverlay? get() = if (drawable.isElevationOverlayInitialized) ShapeElevationOverlay(drawable.isElevationOverlayEnabled) else null
    var l: Float
        get() = drawable.parentAbsoluteElevation
        set(value) { drawable.parentAbsoluteElevation = value }
}

class ShapeElevationOverlay(@JvmField val a: Boolean)

/** The JSON writer that LoadingIndicator's write (a Gson TypeAdapter's) takes. */
typealias fsc = com.google.gson.stream.JsonWriter

/** A composition as the runtime controls it; vp2.b reports a runtime misuse (IllegalStateException), ylg.c the
 *  unreachable end after it. */
typealias st6 = androidx.compose.runtime.ControlledComposition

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
