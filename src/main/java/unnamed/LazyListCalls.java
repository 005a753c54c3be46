// A lazy list's item calls with composable content in the compiler's form (Java passes the ComposableLambda as the
// Function3/Function4 the compiled LazyListScope takes; Kotlin without the Compose plugin sees another function type).
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LazyListCalls {
    private LazyListCalls() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void item(LazyListScope scope, Object key, Object contentType, Object content) {
        scope.item(key, contentType, (Function3) content);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void items(LazyListScope scope, int count, Function1 key, Function1 contentType, Object content) {
        scope.items(count, key, contentType, (Function4) content);
    }
}
