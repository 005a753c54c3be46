package unnamed

/** Whether the ready user has a server session: yet to be checked, present, or not to be had. */
enum class AvailabilityState { PENDING, AVAILABLE, UNAVAILABLE }

typealias SessionAvailability = AvailabilityState
