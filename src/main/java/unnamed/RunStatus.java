/*
 * Three run states for a task: not run, cancelled or started.
 */
package unnamed;

public enum RunStatus {
    NOT_RUN,
    CANCELLED,
    STARTED
}
