/*
 * Composable lambda object: invoke casts its first argument to a Composer, ignores the second, and
 * calls one of five composable functions on the stored modifier, chosen by kind. The slot
 * constructor argument is not kept.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

public final class SlotInvoker implements Function2 {
    public final Modifier target;

    public final int kind;

    public SlotInvoker(Modifier target, int slot, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object parameter)
    {
        Composer composer;

        // Kinds 0 to 3 pass ChangedFlags.update(1); every other kind calls frame and passes
        // update(49).
        switch (kind) {
            default:
                composer = (Composer)p1;
                SlotFrameKt.frame(target, composer, ChangedFlags.update(49));
                // Each branch returns Unit, as a Kotlin Function2 must.
                return Unit.INSTANCE;

            case 3:
                composer = (Composer)p1;
                SlotContentKt.content(target, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;

            case 2:
                composer = (Composer)p1;
                FlowSlotsKt.flowOut(target, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;

            case 1:
                composer = (Composer)p1;
                FlowSlotsKt.flowIn(target, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;

            case 0:
                composer = (Composer)p1;
                FlowErrorKt.flowErr(target, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
        }

    }
}
