// androidx.compose.runtime.Updater under its shrunk name: j is set, i runs a block on the node (Updaters').
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class qaf extends Updaters {
    private qaf() {}

    @SuppressWarnings("rawtypes")
    public static void j(Composer composer, Object value, Function2 block) {
        set(composer, value, block);
    }

    @SuppressWarnings("rawtypes")
    public static void i(Composer composer, Function1 block) {
        reconcile(composer, block);
    }
}
