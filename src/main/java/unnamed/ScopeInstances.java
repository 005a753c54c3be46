// Library members that Kotlin source cannot name but compiled callers can: the Column scope's align, the packed
// value of a size in sp, and the lifecycle's own coroutine scope (LifecycleCoroutineScopeImpl) with its
// registration step.
package unnamed;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class ScopeInstances {
    private ScopeInstances() {}

    public static Modifier columnAlign(Alignment.Horizontal alignment) {
        return ColumnScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }

    /** Compose's scope of a Column's content, whose weight shares out the height left over. */
    public static androidx.compose.foundation.layout.ColumnScope columnScope() {
        return ColumnScopeInstance.INSTANCE;
    }

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    public static LifecycleCoroutineScope lifecycleScope(Lifecycle lifecycle, CoroutineContext context) {
        return new LifecycleCoroutineScopeImpl(lifecycle, context);
    }

    /** What the scope's register() launches: observe the lifecycle while it is at least initialized, else cancel. */
    public static void attach(LifecycleCoroutineScope scope) {
        LifecycleCoroutineScopeImpl impl = (LifecycleCoroutineScopeImpl) scope;
        Lifecycle lifecycle = impl.getLifecycle$lifecycle_common();
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            lifecycle.addObserver(impl);
        } else {
            JobKt.cancel(impl.getCoroutineContext(), null);
        }
    }
}
