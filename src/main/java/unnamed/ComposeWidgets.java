// The media screens' calls of library composables with an explicit composer: the runtime's LaunchedEffect and
// Material 3's clickable OutlinedCard, in the compiled form Java can call.
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeWidgets {
    private ComposeWidgets() {}

    /** An effect keyed on key: it starts when entering the composition and restarts when key changes. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Composer composer, Object key, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** Material 3's clickable outlined card; the interaction source is left to its default (bit 7 of the mask). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void outlinedCard(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, CardColors colors,
            CardElevation elevation, BorderStroke border, Function3 content, Composer composer, int changed) {
        CardKt.OutlinedCard(onClick, modifier, enabled, shape, colors, elevation, border, null, content, composer,
                changed, 128);
    }
}
