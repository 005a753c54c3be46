package unnamed

/** A value that a component provider supplies later (MultiCallback type 6 stores it in [delegate]). */
class ProvidedValueSlot {
    @JvmField
    @Volatile
    var delegate: Any? = null
}
