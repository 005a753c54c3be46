/*
 * Five connection states whose ordinals follow declaration order, from CONNECTING 0 to SHUTDOWN 4.
 */
package unnamed;

public enum av2 {
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    IDLE,
    SHUTDOWN;
}
