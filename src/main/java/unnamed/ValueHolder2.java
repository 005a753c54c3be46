/*
 * Value wrapper whose equality and hash code come from the wrapped ValueBox, so two holders of
 * equal boxes are equal.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class ValueHolder2 {
    public final ValueBox value;

    static {
        new SparseBooleanArray();
        Checks.checkState(!false);
        AudioUtil.keyFor(0);
    }

    public ValueHolder2(ValueBox value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueHolder2)) {
            return false;
        }
        ValueHolder2 other = (ValueHolder2) obj;
        ValueBox valueBox = this.value;
        // The wrapped value must be non-null here and in hashCode, or a NullPointerException
        // follows.
        return valueBox.equals(other.value);
    }

    @Override
    public final int hashCode() {
        ValueBox valueBox = this.value;
        return valueBox.hashCode();
    }
}
