package app.spay

/** The event sink of an [AuthCoordinator]. */
interface EventDispatcher {
    fun send(event: Any?)
}
