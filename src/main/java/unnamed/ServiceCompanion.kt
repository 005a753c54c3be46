package unnamed

/** The session's process-wide state (App calls it ServiceCompanion), whose Companion is the AccountSession object. */
typealias ServiceCompanion = AccountSessionHolder
