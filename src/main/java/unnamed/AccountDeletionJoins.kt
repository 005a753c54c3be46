package unnamed

/*
 * Names that AccountDeletionManager's pieces give to classes that exist under another name
 * (SessionAvailability and AccountKey are in AccountSessionJoins.kt).
 */

/** The session's log. */
typealias Logger = AppLogger
