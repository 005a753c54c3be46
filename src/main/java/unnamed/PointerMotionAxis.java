/*
 * Immutable int wrapper with value equality. equals compares only the value, and only against
 * other instances of this class. hashCode is Integer.hashCode of the value, and toString uses the
 * name IndirectPointerEventPrimaryDirectionalMotionAxis.
 */
package unnamed;

public final class PointerMotionAxis {
    public PointerMotionAxis(int value) {
        this.value = value;
    }

    public final int value;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PointerMotionAxis))
            return false;
        return this.value == ((PointerMotionAxis) other).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + value + ")";
    }
}
