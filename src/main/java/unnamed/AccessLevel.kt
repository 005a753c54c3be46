package unnamed

/** How much of an episode may be played: all of it, its preview seconds only, or nothing. */
enum class AccessLevel { FULL, PREVIEW, BLOCKED }
