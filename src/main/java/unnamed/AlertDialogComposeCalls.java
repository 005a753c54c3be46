// The alert dialog's content in the compiler's form reaches its action button (plain Compose, built
// in the Compose step) through here, with the composer in hand.
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class AlertDialogComposeCalls {
    private AlertDialogComposeCalls() {}

    public static void dialogButton(String text, String testTag, boolean enabled, Function0 onClick, Composer composer,
            int changed) {
        DialogActionButtonKt.DialogActionButton(text, testTag, enabled, onClick, composer, changed);
    }
}
