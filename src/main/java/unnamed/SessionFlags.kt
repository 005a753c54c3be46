package unnamed

/** The session's flag set, one fresh instance for each session reset handler; it holds no flag yet. */
class SessionFlags
