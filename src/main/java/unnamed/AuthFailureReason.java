/*
 * Enumerates the ways an authentication flow can fail, pairing each constant with a short text
 * code.
 */
package unnamed;

public enum AuthFailureReason {
    CANCELLED("cancelled"),
    NO_BROWSER("no_browser"),
    NETWORK("network"),
    OAUTH_REJECTED("oauth_rejected"),
    PROVIDER_API_FAILED("provider_api_failed"),
    OAUTH_STATE_INVALID("oauth_state_invalid"),
    REDIRECT_FAILED("redirect_failed"),
    TIMEOUT("timeout"),
    SDK_NOT_CONFIGURED("sdk_not_configured"),
    SDK_AUTH_IN_PROGRESS("sdk_auth_in_progress"),
    BACKEND_REJECTED("backend_rejected"),
    BACKEND_CONFIGURATION("backend_configuration"),
    ACCOUNT_CONFLICT("account_conflict"),
    SESSION_INVALID("session_invalid"),
    SESSION_SYNC_FAILED("session_sync_failed"),
    MIGRATION_WRONG_USER("migration_wrong_user"),
    MIGRATION_FAILED("migration_failed"),
    LOGOUT_FAILED("logout_failed"),
    LOGOUT_PENDING("logout_pending"),
    CONTROLLER_FAILED("controller_failed"),
    UNKNOWN("unknown");
    
    /**
     * Each code is the constant name in lower case; for example, NO_BROWSER gives no_browser. The
     * field holds that text directly, so renaming a constant does not change its code.
     */
    public final String code;
    
    AuthFailureReason(String code) {
        this.code = code;
    }
}
