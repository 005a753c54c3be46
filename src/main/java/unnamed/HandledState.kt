package unnamed

/** Whether a sign-in's outcome has been taken: only the first outcome is delivered. */
enum class HandledState {
    PENDING,
    HANDLED,
}
