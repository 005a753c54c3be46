/*
 * Holds one int mask; the no-argument constructor uses -256.
 */
package unnamed;

public final class IntMask extends MaskSpec {
    public final int mask;

    public IntMask() {
        this(-256);
    }

    public IntMask(int i) {
        this.mask = i;
    }
}
