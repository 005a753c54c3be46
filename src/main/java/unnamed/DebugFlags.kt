package unnamed

/** Whether the payment SDK writes its debug log (off unless the host turns it on). */
object DebugFlags {
    @JvmField
    var enabled: Boolean = false
}
