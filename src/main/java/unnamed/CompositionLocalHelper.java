// The runtime's CompositionLocalProvider for one value, reached from a plain composer (the compiled form Java can
// call), under the name the screens call it by.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import kotlin.jvm.functions.Function2;

public final class CompositionLocalHelper {
    private CompositionLocalHelper() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void provide(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }
}
