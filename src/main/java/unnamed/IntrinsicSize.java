/*
 * Two-valued choice between a minimum and a maximum intrinsic size.
 */
package unnamed;

public enum IntrinsicSize {
    Min, Max;

    private IntrinsicSize() {
    }
}
