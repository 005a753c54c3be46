package unnamed

/** The pieces' other names for the account transition kind (AuthState.java). */
typealias AuthPhase = AuthState
typealias SignUpStatus = AuthState
