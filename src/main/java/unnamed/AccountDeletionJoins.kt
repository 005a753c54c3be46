package unnamed

/*
 * Names that AccountDeletionManager's pieces give to classes that exist under another name.
 */

/** Whether a ready user's Parse session is there. */
typealias SessionAvailability = AvailabilityState

/** An account as the user's id and the session generation it was taken in. */
typealias AccountKey = OnboardingOwner

/** The session's log. */
typealias Logger = AppLogger
