package unnamed

/*
 * Names that the account session's pieces (fenbenor/me/services/AccountSession.kt) and App give to
 * classes that exist under another name.
 */


/** The reason of an account transition. */
typealias AuthState2 = AuthState
typealias TransitionReason = AuthState
typealias OperationStateTaskState = AuthState

/** An account as the user's id and the session generation it was taken in. */
typealias AccountKey = OnboardingOwner
typealias Account2 = OnboardingOwner
typealias SessionGuard = OnboardingOwner

/** Whether a ready user's Parse session is there. */
typealias SessionStatus = AvailabilityState
typealias GuestSessionStatus = AvailabilityState
typealias SessionAvailability = AvailabilityState
typealias SessionKind = AvailabilityState

/** The throw helpers. */
typealias ErrorLogger = Failures

/** The dependency container that App hands to AccountSession.init. */
typealias AccountStores = org.kodein.di.DI
typealias AppDependencies = org.kodein.di.DI

/** The throw helpers under the name ReadySessionState and others call them by. */
typealias Logger2 = Failures

/** UserSessionResolver's name for the dispatcher of the guest log-ins. */
typealias WorkDispatcher = LoginDispatcher
