// Small shared steps of the decompiled helpers: an overflow-checked sum, and Compose's Spacer
// called in its compiled form with the caller's composer.
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class CommonOps {
    private CommonOps() {}

    /** a + b; throws ArithmeticException when the sum overflows an int. */
    public static int checkedAdd(int a, int b) {
        return Math.addExact(a, b);
    }

    /** An empty box of the modifier's size. */
    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
