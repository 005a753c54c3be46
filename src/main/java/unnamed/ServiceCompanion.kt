package unnamed

/** The session's process-wide state (App calls it ServiceCompanion), whose Companion is the AccountSession object. */
typealias ServiceCompanion = AccountSessionHolder

/** The older pieces of AccountSession reach its own state under this name. */
typealias AccountManager = fenbenor.me.services.AccountSession
