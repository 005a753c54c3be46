package unnamed;

/**
 * The possible states of authentication.
 */
public enum AuthState {

    /**
     * Declaration order fixes each constant's ordinal().
     */
    INITIALIZING,

    AUTHENTICATING,

    SWITCHING_ACCOUNT,

    LOGGING_OUT,

    DELETING_ACCOUNT,

    RETRYING,

    FAILED,
}
