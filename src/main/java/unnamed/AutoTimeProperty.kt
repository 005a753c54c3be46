/*
 * Exposes ComboLine's autoTime getter as a shared property reference, AUTO_TIME, whose get reads
 * the value directly.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1Impl

class AutoTimeProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val AUTO_TIME = AutoTimeProperty(ComboLine::class.java,
            "autoTime",
            "getAutoTime()Ljava/lang/Long;",
            0)
    }

    /**
     * Any receiver that is not a ComboLine makes the cast throw.
     */
    override fun get(o: Any?): Any? {
        return (o as ComboLine).autoTime
    }
}
