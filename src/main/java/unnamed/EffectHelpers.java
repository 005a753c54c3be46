// Compose's effect helpers in their compiled form, for the decompiled composables that call them
// with their composer: LaunchedEffect with one or two keys, and the scope rememberCoroutineScope makes.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EffectHelpers {
    private EffectHelpers() {}

    /** Runs block in the composition's scope, again whenever key1 or key2 changes. */
    @SuppressWarnings("unchecked")
    public static void launchedEffect(Object key1, Object key2, Function2<?, ?, ?> block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2,
                (Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?>) block, composer, 0);
    }

    /** Runs block in the composition's scope, again whenever key1 changes. */
    @SuppressWarnings("unchecked")
    public static void launchedEffect(Object key1, Function2<?, ?, ?> block, Composer composer) {
        EffectsKt.LaunchedEffect(key1,
                (Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?>) block, composer, 0);
    }

    /** A scope bound to the composition, over the given context. */
    public static CoroutineScope createScope(CoroutineContext context, Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(context, composer);
    }
}
