/*
 * Composable function object called with (Composer, changed flags) that renders one stored label
 * through one of four composables, chosen by kind. Kind 0 uses ProseLoader, 1 uses ProseText, 2
 * uses ButtonText, and any other value uses ReaderScreen. The incoming changed value is only
 * null-checked; each branch passes updateChangedFlags(1) instead. Every branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    /**
     * The middle argument is ignored; only the label and kind are kept.
     */
    public ComposableLambda2(String label, int unused, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0: {
                int changed = ComposeFlags.updateChangedFlags(1);
                ReaderScreens.ProseLoader(this.label, composer, changed);

                return Unit.INSTANCE;
            }
            case 1: {
                int changed = ComposeFlags.updateChangedFlags(1);
                ReaderScreens.ProseText(this.label, composer, changed);

                return Unit.INSTANCE;
            }
            case 2: {
                int changed = ComposeFlags.updateChangedFlags(1);
                AppUtils.ButtonText(this.label, composer, changed);

                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposeFlags.updateChangedFlags(1);
                ReaderComposablesKt.ReaderScreen(this.label, composer, changed);

                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
    public final String label;
}
