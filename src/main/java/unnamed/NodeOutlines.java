// Another name the screens give the Layout steps: setHashAndUpdate is NodeHelpers' key hash step followed by the
// node's attach step.
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ru.evtatia.sdk.kassa.payments.api.NodeHelpers;

public final class NodeOutlines extends NodeHelpers {
    private NodeOutlines() {}

    @SuppressWarnings("rawtypes")
    public static void setHashAndUpdate(int keyHash, Composer composer, Function2 setter, Composer attachComposer,
            Function1 onAttach) {
        setKeyHashAndAttach(keyHash, composer, setter, attachComposer, onAttach);
    }
}
