package spay.internal

/** Something the SDK graph sets up with its options after building it (ServiceFactory kinds above 10). */
interface Configurable {
    fun configure(options: Any?)
}
