package unnamed

/**
 * The account transition that the session is resolving: set when a transition begins, shown in
 * the resolving state until the ready user of that generation is published.
 */
enum class AuthState { INITIALIZING, AUTHENTICATING, SWITCHING_ACCOUNT, RETRYING, LOGGING_OUT, DELETING_ACCOUNT, FAILED }

/** The pieces' other names for the transition kind. */
typealias AuthPhase = AuthState
typealias SignUpStatus = AuthState
