// The dialog the rating prompt shows: Compose's Dialog composable, called in its compiled form
// with the caller's composer.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogHost {
    private DialogHost() {}

    @SuppressWarnings("unchecked")
    public static void show(Function0<?> onDismiss, DialogOptions options, Function2<?, ?, ?> content, Composer composer, int changed) {
        AndroidDialog_androidKt.Dialog((Function0<Unit>) onDismiss, options.properties,
                (Function2<? super Composer, ? super Integer, Unit>) content, composer, changed, 0);
    }
}
