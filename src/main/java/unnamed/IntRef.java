/*
 * Mutable int holder whose toString shows the value and the object's identity hash in hexadecimal.
 */
package unnamed;

import kotlin.text.CharsKt;

public final class IntRef {
    public int element = 0;

    @Override
    public final String toString() {
        int i = this.element;
        String num = Integer.toString(hashCode(), CharsKt.checkRadix(16));
        return "IntRef(element = " + i + ")@" + num;
    }
}
