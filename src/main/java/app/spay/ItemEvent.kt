package app.spay

/** The event an [AuthCoordinator] sends when its source holds exactly one item, with the reason. */
class ItemEvent(@JvmField val reason: Any?)
