package unnamed

/** The older pieces of AccountSession reach its own state under this name. */
typealias AccountManager = fenbenor.me.services.AccountSession
