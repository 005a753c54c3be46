package unnamed

/**
 * Where the first poll's draft stands. The screen keys its status text on the ordinal: VERIFYING
 * (2) shows "first_poll_verifying", UNKNOWN (3) "first_poll_unknown".
 */
enum class FirstPollStatus {
    EDITING,
    SAVING,
    VERIFYING,
    UNKNOWN,
    SAVED,
    SERVER_CONFIRMED,
    NOT_REQUIRED,
    SUPERSEDED,
    CANCELLED,
}
