/*
 * Supplies the YooKassa dialog's Compose content: each call either skips when nothing changed, or
 * emits an AndroidView that builds the plans view from the held fragment and refreshes it on
 * recomposition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The YooKassa dialog's compose content: its plan list (YooKassaPlansView) as a view. */
public final class Composer2ImplementationER implements Function2<Composer, Integer, Unit> {
    public final YooKassaDialogFragment fragment;

    public Composer2ImplementationER(YooKassaDialogFragment fragment, int variant) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Flags of 2 in the low two bits mean no argument changed, so a skipping composer can jump
        // over the whole group.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        YooKassaDialogFragment fragment = this.fragment;
        // Copied to a local so both lambdas capture the fragment rather than this function object.
        AndroidView_androidKt.AndroidView(
                context -> YooKassaPlansView.create(fragment, context),
                Modifier.Companion,
                view -> {
                    YooKassaPlansView.update(fragment, view);
                    return Unit.INSTANCE;
                },
                composer, 48, 0);
        return Unit.INSTANCE;
    }
}
