// The layout node's key hash step under the name the confirmation-help content calls it by (NodeHelpers').
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import ru.evtatia.sdk.kassa.payments.api.NodeHelpers;

public final class PollComposablesKt {
    private PollComposablesKt() {}

    @SuppressWarnings("rawtypes")
    public static void applyKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        NodeHelpers.applyCompositeKeyHash(keyHash, composer, value, setter);
    }
}
