// Wave 22e (h3): the alert dialog's content in the compiler's form reaches its action button (plain Compose, built
// in the Compose step) through here, with the composer in hand.
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class Wave22eH3ComposeCalls {
    private Wave22eH3ComposeCalls() {}

    public static void dialogButton(String text, String testTag, boolean enabled, Function0 onClick, Composer composer,
            int changed) {
        Wave22eH3DialogButtonKt.DialogActionButton(text, testTag, enabled, onClick, composer, changed);
    }
}
