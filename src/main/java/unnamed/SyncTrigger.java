/*
 * Three enum constants, STARTUP, PROMPT_LOCATION and SYNC_SERVICE, with no fields or behaviour.
 */
package unnamed;

public enum SyncTrigger {
    STARTUP,
    PROMPT_LOCATION,
    SYNC_SERVICE
}
