// Compose-ui's SubcomposeLayout in its compiled form, for the decompiled restart block (ScreenLambda) that calls it
// with its composer: a layout over the given subcompose state whose measure policy composes its slots.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import kotlin.jvm.functions.Function2;

public final class SlotLayouts {
    private SlotLayouts() {}

    /** SubcomposeLayout(state, modifier, measurePolicy), with the caller's change bits and no defaults. */
    @SuppressWarnings("unchecked")
    public static void layout(SubcomposeLayoutState state, Modifier modifier, Function2<?, ?, ?> measurePolicy,
            Composer composer, int changed) {
        SubcomposeLayoutKt.SubcomposeLayout(state, modifier, (Function2) measurePolicy, composer, changed, 0);
    }
}
