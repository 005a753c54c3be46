// Plain stand-ins for Firebase Performance Monitoring's shrunk transport, clock and app-state classes,
// under the names that AudioPlayer's trace passes on; they do nothing.
package unnamed

import com.google.firebase.perf.transport.TransportManager

object fff {
    @JvmField
    val t = TransportManager()
}

class uq1(val kind: Int)

object e30 {
    @JvmStatic
    fun a(): e30 = this
}

/** Firebase Performance's entry class, as AudioPlayer's trace loads it. */
class r86 {
    companion object {
        @JvmField
        val b: Any? = null
    }
}

/** Firebase's app object, as AudioPlayer's trace asks it for a component: there is none. */
object n76 {
    @JvmStatic
    fun c(): n76 = this

    fun <T> b(@Suppress("UNUSED_PARAMETER") type: Class<T>): T? = null
}
