// Stand-in for the library internals (Compose runtime, UI, animation and Material, DataStore) that ActionLambda's library cases call under the shrinker's names: only the members called.
package unnamed

import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.compose.animation.EnterExitState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

/** A snapshot state that can be written. */
typealias m6e<T> = MutableState<T>

/** A snapshot state that is read. */
typealias sce<T> = State<T>

/** The visibility states of an enter/exit transition. */
typealias vt5 = EnterExitState

/** DataStore's file producer. */
typealias di = Function0<*>

/** The composition-scoped coroutine scope's canceller: d is the scope. */
class gn(@JvmField val d: CoroutineScope)

/** A holder of a Boolean state in k. */
class yn(@JvmField var k: Any?)

/** A transition: a is its state (s0 the current value), d the target value's state. */
class xdf(@JvmField val a: Current, @JvmField val d: Any?) {
    interface Current {
        fun s0(): Any?
    }
}

/** A node whose p is read before a cast. */
class rn0(@JvmField val p: Any?)

/** A draw node's graphics layer r, made on first use. */
class ht1 {
    @JvmField var r: vdd? = null
}

/** A graphics layer: b is its graphics context, c() prepares it. */
class vdd {
    @JvmField var b: Any? = null
    fun c() {}
}

/** The owner of a node. */
object bs3 {
    @JvmStatic fun h(node: Any?): View = throw IllegalStateException("no owner: the node is not attached")
}

/** The owner view's graphics context; none outside a composition. */
val View.graphicsContext: Any? get() = null

/** The result type of ActionLambda's recursive kinds. */
class t0g

/** A view holder: a is the view. */
class pp2(@JvmField val a: View)

/** Equality of two packed sizes. */
object km7 {
    @JvmStatic fun a(first: Long, second: Long): Boolean = first == second
}

/** The window-metrics decorator (b), which leaves the metrics as they are. */
object gcg {
    @JvmField val b: Decorator = Decorator()
    class Decorator {
        @JvmField val b: Any? = null
    }
}

/** A window's bounds. */
class WindowBounds(private val bounds: Rect) {
    fun a(): Rect = bounds
}

/** Computes the current window's bounds from a context. */
open class WindowSizeCalculator {
    open fun f(context: ContextWrapper, decorator: Any?): WindowBounds {
        if (Build.VERSION.SDK_INT >= 30) {
            val windowManager = context.getSystemService(WindowManager::class.java)
            if (windowManager != null) return WindowBounds(windowManager.currentWindowMetrics.bounds)
        }
        val metrics = context.resources.displayMetrics
        return WindowBounds(Rect(0, 0, metrics.widthPixels, metrics.heightPixels))
    }
}

/** The window-bounds calculators for API 34 and up, 30 to 33, and below 30. */
object jt3 { @JvmField val c = WindowSizeCalculator() }
object il1 { @JvmField val c = WindowSizeCalculator() }
object nte { @JvmField val B = WindowSizeCalculator() }

/** A window size: a in pixels, b in dp (both packed, width in the high half). */
class wt3(@JvmField val a: Long, @JvmField val b: Long)

/** Packs two floats, the first in the high half. */
private fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

/** A packed pixel size in dp (toDpSize). */
fun Density.h(size: Long): Long =
    packFloats(Float.fromBits((size shr 32).toInt()) / density, Float.fromBits((size and 0xffffffffL).toInt()) / density)

/** A packed dp size in pixels (toSize). */
fun Density.O(dpSize: Long): Long =
    packFloats(Float.fromBits((dpSize shr 32).toInt()) * density, Float.fromBits((dpSize and 0xffffffffL).toInt()) * density)

/** Dp to pixels. */
fun Density.y0(dp: Float): Float = dp * density

/** A node that mi5 keys, and the holder rr made from it. */
class mi5
class rr(@JvmField val a: mi5, @JvmField val b: Int)

/** The open and closed values of a drawer. */
enum class cj5 { Closed, Open }

/** A drawer's state: its start value, the change check, and the density it was laid out with. */
class bj5(@JvmField val initialValue: cj5, @JvmField val confirmStateChange: Function1<*, *>) {
    @JvmField var density: Density? = null
    fun a(): Density = density ?: throw IllegalStateException("The drawer state has no density yet")
}

/** DataStore's active files: d the paths, e the lock. */
object t56 {
    @JvmField val d: MutableSet<String> = LinkedHashSet()
    @JvmField val e: Any = Any()
}

/** A node that V0 detaches. */
class rk6 {
    fun V0() {}
}

/** A holder whose b is a view. */
class c2h(@JvmField val b: Any?)

/** A layout node (H): its measure pass (p) and lookahead pass (q) are marked for re-layout through A and u. */
class jd8(@JvmField val H: Node) {
    class Node(@JvmField val p: Pass, @JvmField val q: Pass?)
    class Pass {
        @JvmField var A: Boolean = false
        @JvmField var u: Boolean = false
    }
}

/** A holder: g a Boolean state, c what o() runs on. */
class pd8(@JvmField val g: Any?, @JvmField val c: Any?)
class yq2 {
    fun o() {}
}

/** A composition's value store (xl8.a.c): c tells it is entered, d that it was, b() enters it. */
class xl8(@JvmField val a: Holder) {
    class Holder(@JvmField val c: Any?)
}
class j04 {
    @JvmField var c: Boolean = false
    @JvmField var d: Boolean = false
    fun b() {}
}

/** The runtime's error report. */
object e4c {
    @JvmStatic fun a(message: String): Nothing = throw IllegalStateException(message)
}

/** Something that can be disposed. */
interface h14 {
    fun dispose()
}

/** A holder of a count state (c). */
class ws9(@JvmField val c: Any?)

/** A holder whose d is returned. */
class dy9(@JvmField val d: Any?)

/** A node whose T0 is returned. */
class iy9 {
    fun T0(): Any? = null
}

/** A popup window's layout: m gives its parent's coordinates. */
class m3c {
    fun getPopupContentSize_bOM6tXw(): Any? = null
    companion object {
        @JvmStatic fun m(popup: m3c): LayoutCoordinates? = null
    }
}

/** Whether the coordinates are attached. */
fun LayoutCoordinates.y(): Boolean = isAttached

/** DataStore's preferences-file check failure. */
object zt2 {
    @JvmStatic fun c(file: Any?, message: String, prefix: String) {
        throw IllegalStateException(prefix + file + message)
    }
}
