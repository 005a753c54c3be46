package unnamed

/*
 * AccountDeletionManager's names for the deletion's types. DeletionPhase, DeletionStatus,
 * DeletionRequest, DeletionRecord and DeletionState are AccountSession's (unnamed/AccountDeletion.kt).
 */

/** The account a deletion is asked for: the user id and the session generation it was asked in. */
typealias UserKey = OnboardingOwner
typealias SessionSnapshot = OnboardingOwner

/** The deletion progress that the account screens watch. */
typealias DeletionProgress = AccountDeletionState
