// Compose's effects as the decompiled screens call them with the composer in hand: SideEffect and LaunchedEffect.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableHelpers {
    private ComposableHelpers() {}

    /** Runs effect after every successful composition. */
    @SuppressWarnings("unchecked")
    public static void sideEffect(Function0 effect, Composer composer) {
        EffectsKt.SideEffect((Function0<Unit>) effect, composer, 0);
    }

    /** Runs block in the composition's scope, again whenever key changes. */
    @SuppressWarnings("unchecked")
    public static void launchedEffect(Composer composer, Object key, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
