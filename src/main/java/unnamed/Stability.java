/*
 * Two-valued stability flag: STABLE or UNSTABLE.
 */
package unnamed;

public enum Stability {
    STABLE, UNSTABLE
}
