package app.spay

/** The event an [AuthCoordinator] sends when no session could be built. */
object UnexpectedStateEvent
