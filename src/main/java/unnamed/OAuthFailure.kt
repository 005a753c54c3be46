package unnamed

/**
 * How a social sign-in failed, as its screen hands it back in the "auth_failure_reason" extra
 * ([code]); the sign-in buttons pick their message by it, and a cancel shows none.
 */
enum class OAuthFailure(@JvmField val code: String) {
    CANCELLED("cancelled"),
    NO_BROWSER("no_browser"),
    PROVIDER("provider"),
    CONFIGURATION("configuration"),
}
