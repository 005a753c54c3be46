/*
 * Two constants: run an initial refresh at launch, or skip it.
 */
package unnamed;

public enum LaunchMode {
    LAUNCH_INITIAL_REFRESH,
    SKIP_INITIAL_REFRESH
}
