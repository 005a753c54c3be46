package unnamed

/** What TrailerPlayer reports on success: the trailer started. */
enum class TrailerOutcome { STARTED }
