/*
 * Function2 that a composition calls with a Composer and an Integer. It renders one of three row
 * composables from a stored label, Modifier, flag and count. The kind field chooses which
 * composable is used. The two constructors differ only in argument order and in how kind is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposableAction implements Function2 {
    public final int kind;
    public final String label;
    public final Modifier arg;
    public final boolean flag;
    public final int count;

    /**
     * The switch has only a default branch, so every kind stores the four fields the same way.
     */
    public ComposableAction(String label, Modifier arg, boolean flag, int count, int kind) {
        this.kind = kind;

        switch (kind) {
            default:

                DisplayMode mode = DisplayMode.NORMAL;
                this.label = label;
                this.arg = arg;
                this.flag = flag;
                this.count = count;
                return;
        }
    }

    /**
     * This constructor fixes kind at 2, which reaches the default branch of invoke.
     */
    public ComposableAction(String label, boolean flag, Modifier arg, int count) {
        this.kind = 2;

        this.label = label;
        this.flag = flag;
        this.arg = arg;
        this.count = count;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Kind 0 renders contentTextRow, kind 1 renders labeledRow, and any other value renders
        // the third row function. Each branch passes the stored count with its lowest bit set
        // through ComposeFlags.normalizeFlags, then returns Unit.INSTANCE. The casts throw
        // ClassCastException if the arguments are not a Composer and an Integer.
        switch (this.kind) {
            case 0: {
                DisplayMode mode = DisplayMode.NORMAL;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                ContentRowsKt.contentTextRow(ComposeFlags.normalizeFlags(this.count | 1), composer, this.arg, this.label, this.flag);
                return Unit.INSTANCE;
            }
            case 1: {
                DisplayMode mode = DisplayMode.NORMAL;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                Assertions.labeledRow(ComposeFlags.normalizeFlags(this.count | 1), composer, this.arg, this.label, this.flag);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                ru.evtatia.sdk.auth.qrAuth.success.presentation.a.n(ComposeFlags.normalizeFlags(this.count | 1), composer, this.arg, this.label, this.flag);
                return Unit.INSTANCE;
            }
        }
    }
}
