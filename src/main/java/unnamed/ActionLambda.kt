/*
 * Implements a zero-argument function whose behavior is chosen by kind: invoke casts target to the
 * type that kind expects, then changes it, reads or derives a value from it, or returns it as is.
 * Kind 10 and any kind not listed call invoke on a nested ActionLambda held in target and cast its
 * result, so instances can be chained. A target of the wrong type for its kind fails with
 * ClassCastException at the cast. Branches that only perform an action return Unit.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.File
import kotlin.jvm.internal.Lambda
import unnamed.PlaybackViewModel as PlayerViewModel

class ActionLambda(val target: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                nx6.n((target as gn).d, null)
                Unit
            }
            1 -> {
                // The value is read and then written back, so the new value is always the negation
                // of the old one.
                val state = (target as yn).k as m6e<Boolean>
                state.value = !(state.value as Boolean)
                Unit
            }
            2 -> {
                ViewModelExtensionsKt.D(target as PlayerViewModel)
                Unit
            }
            3 -> Unit
            4 -> {
                val transition = target as xdf
                // True only when both a.s0() and the value held in d equal PostExit; if either one
                // differs the result is false.
                transition.a.s0() == vt5.PostExit && (transition.d as m6e<*>).value == vt5.PostExit
            }
            5 -> (target as Function0<*>).invoke()
            6 -> {
                (target as rn0).p
                throw ClassCastException()
            }
            7 -> target as RectWrapper
            8 -> {
                val node = target as ht1
                // The layer is created on the first call and stored in node.r, so later calls
                // reuse the same instance; a graphics context is attached only while layer.b is
                // null, and c() runs before it is assigned.
                var layer = node.r
                if (layer == null) {
                    layer = vdd()
                    node.r = layer
                }
                if (layer.b == null) {
                    val graphicsContext = bs3.h(node).graphicsContext
                    layer.c()
                    layer.b = graphicsContext
                }
                layer
            }
            9 -> target as StoryFragment
            10 -> (target as ActionLambda).invoke() as t0g
            11 -> {
                val holder = target as pp2
                val view = holder.a
                // When km7.a(0L, 0L) is false, the size falls back to zero, packed as 0L.
                if (km7.a(0L, 0L)) {
                    val viewContext = view.context
                    // Walks the wrappers down to the hosting Activity, input method service or Application.
                    var hostContext: Context? = null
                    var current: Context? = viewContext
                    while (current is ContextWrapper) {
                        if (current is Activity || current is InputMethodService || current is Application) {
                            hostContext = current
                            break
                        }
                        if (current.baseContext == null) {
                            break
                        }
                        current = current.baseContext
                    }
                    if (hostContext != null) {
                        val decorator = gcg.b
                        val sdkInt = Build.VERSION.SDK_INT
                        // API 34 and later use jt3.c, API 30 to 33 use il1.c, and anything older
                        // uses nte.B.
                        val calculator = if (sdkInt >= 34) jt3.c else if (sdkInt >= 30) il1.c else nte.B
                        val metrics = calculator.f(hostContext as ContextWrapper, decorator.b)
                        val width = metrics.a().width()
                        // Packs width and height into one long, width in the high half.
                        val size = (metrics.a().height().toLong() and 0xffffffffL) or (width.toLong() shl 32)
                        // For example, 1080 wide by 2400 high packs to (1080 shl 32) or 2400;
                        // masking the height stops a negative int from filling the high half with
                        // ones.
                        return wt3(size, pg7.e(hostContext).h(m1e.x0(size)))
                    }
                    // Without a host context, the size comes from the configuration's screen size
                    // in dp, converted to pixels through the view context's density.
                    val configuration = viewContext.resources.configuration
                    val density = pg7.e(viewContext)
                    val dpSize = k2h.c(configuration.screenWidthDp, configuration.screenHeightDp)
                    val pxSize = density.O(dpSize)
                    // The converted size holds two float bit patterns, width high and height low;
                    // each is decoded and truncated to an int before being repacked like the host
                    // branch, while the dp size is returned unchanged.
                    val widthPx = Float.fromBits((pxSize shr 32).toInt()).toInt()
                    val heightPx = Float.fromBits((pxSize and 0xffffffffL).toInt()).toInt()
                    wt3((heightPx.toLong() and 0xffffffffL) or (widthPx.toLong() shl 32), dpSize)
                } else {
                    wt3(0L, pg7.e(view.context).h(m1e.x0(0L)))
                }
            }
            12 -> rr(target as mi5, 2)
            13 -> {
                val onValueChange = target as Function1<*, *>
                bj5(cj5.Closed, onValueChange)
            }
            14 -> (target as bj5).a().y0(400f)
            15 -> {
                val file = target as File
                // Removes the entry keyed by the file's absolute path from t56.d while holding the
                // lock on t56.e.
                synchronized(t56.e) {
                    t56.d.remove(file.absolutePath)
                }
                Unit
            }
            16 -> {
                (target as rk6).V0()
                Unit
            }
            17 -> {
                val view = (target as c2h).b as View
                // Returns the input method service of the view's context as an InputMethodManager.
                view.context.getSystemService("input_method") as InputMethodManager
            }
            18 -> {
                // A is set on node.p every time; u is set on node.q only when q exists.
                val node = (target as jd8).H
                node.p.A = true
                val q = node.q
                if (q != null) q.u = true
                Unit
            }
            19 -> {
                val holder = target as pd8
                // o() runs on c only while the boolean in g is false and c is non-null.
                if (!((holder.g as m6e<Boolean>).value as Boolean)) {
                    val c = holder.c
                    if (c != null) (c as yq2).o()
                }
                Unit
            }
            20 -> {
                val value = ((target as sce<*>).value as Number).toFloat()
                // Clamps to a floor of 0.1: 0.05 becomes 0.1, and 0.5 stays 0.5.
                if (value < 0.1f) 0.1f else value
            }
            21 -> {
                val store = (target as xl8).a.c as j04
                // Entry runs only while c is false; if d is already true, e4c.a reports the
                // double-entry message first, then b() runs and d is set.
                if (!store.c) {
                    if (store.d) e4c.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    store.b()
                    store.d = true
                }
                Unit
            }
            22 -> {
                (target as h14).dispose()
                Unit
            }
            // True when the integer held in c is positive; 0 or a negative value gives false.
            23 -> (((target as ws9).c as m6e<*>).value as Number).toInt() > 0
            24 -> (target as dy9).d
            25 -> (target as iy9).T0()
            26 -> {
                val popup = target as m3c
                // The result is true only when coordinates exist, their y() is true, and the popup
                // has a content size.
                val coordinates = m3c.m(popup)
                (if (coordinates != null && coordinates.y()) coordinates else null) != null &&
                    popup.getPopupContentSize_bOM6tXw() != null
            }
            27 -> {
                // Resolves the Preferences file and checks its extension.
                val file = (target as di).invoke() as File
                val name = file.name
                // substringAfterLast returns the empty default when the name has no dot, so "data"
                // fails just like "data.txt"; "app.preferences_pb" passes and yields its absolute
                // file.
                if (name.substringAfterLast('.', "") == "preferences_pb") {
                    file.absoluteFile
                } else {
                    zt2.c(file, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ")
                    null
                }
            }
            28 -> target as TrackingFragment
            else -> (target as ActionLambda).invoke() as t0g
        }
    }
}
