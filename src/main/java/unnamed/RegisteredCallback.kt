package unnamed

/** A callback kept in the [CallbackRegistry] under [tag]. */
class RegisteredCallback(val action: () -> Unit, val tag: String, @Suppress("UNUSED_PARAMETER") kind: Int) {
    fun run() = action()
}
