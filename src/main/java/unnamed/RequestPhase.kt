package unnamed

/**
 * Where a story's sign-in request stands: the sign-in is running, it ended with the story ready to
 * open, the story was handed out, or the request was given up.
 */
enum class RequestPhase { AUTHENTICATING, READY, DELIVERED, CANCELLED }
