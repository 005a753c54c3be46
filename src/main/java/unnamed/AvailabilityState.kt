package unnamed

/** Whether the ready user's Parse session is known to be valid, still being fetched, or missing. */
enum class AvailabilityState {
    AVAILABLE,
    PENDING,
    UNAVAILABLE,
}
