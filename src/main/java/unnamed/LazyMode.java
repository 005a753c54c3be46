/*
 * Three constants; their ordinals run from 0 to 2 in declared order.
 */
package unnamed;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
