/*
 * Three variance modes: invariant, in and out.
 */
package unnamed;

public enum Variance {
    INVARIANT,
    IN,
    OUT
}
