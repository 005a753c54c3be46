/*
 * Small value type wrapping an int mode, with shared instances for 0 and 1. Equality and hashing
 * depend only on the int, so a new instance with mode 1 equals jumpCut.
 */
package unnamed;

public final class TransitionMode {
    public static final TransitionMode defaultMode = new TransitionMode(0);
    public static final TransitionMode jumpCut = new TransitionMode(1);
    public final int mode;

    public TransitionMode(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof TransitionMode) && mode == ((TransitionMode) obj).mode;
    }

    @Override
    public final int hashCode() {
        return mode * 31;
    }

    @Override
    public final String toString() {
        // 0 prints DEFAULT and 1 prints JUMP_CUT. Any other value is formatted by
        // StringConcatUtil.concat from the number and the text "Unknown value: ".
        return this.mode != 0 ? this.mode != 1 ? StringConcatUtil.concat(this.mode, "Unknown value: ") : "JUMP_CUT" : "DEFAULT";
    }
}
