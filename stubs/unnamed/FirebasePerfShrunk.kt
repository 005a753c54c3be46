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
