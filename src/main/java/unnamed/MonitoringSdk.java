/*
 * Lists three monitoring targets; their ordinals follow declaration order.
 */
package unnamed;

public enum MonitoringSdk {

    CRASHLYTICS,

    PERFORMANCE,

    MATT_SAYS_HI;
}
