/*
 * Captures the arguments of one DialogContent.render call so it can be handed around as a
 * two-argument Kotlin function that takes a Composer. invoke null-checks its Integer argument and
 * calls render with the stored content block, modifier, two callbacks, shape and five long values
 * in constructor order, adding the Composer and a flags value from ChangedFlags.update. It returns
 * Unit.INSTANCE and keeps no state beyond its final fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class ParamsInvoker implements Function2 {

    public final ComposableBlock contentParam;
    public final Modifier modifierParam;
    public final Function2 firstCallback;
    public final Function2 secondCallback;
    public final Shape shapeParam;
    public final long timeoutA;
    public final long timeoutB;
    public final long timeoutC;
    public final long timeoutD;
    public final long timeoutE;

    public ParamsInvoker
    (
            ComposableBlock contentParam, Modifier modifierParam, Function2 obj3, Function2 obj4, Shape shapeParam,
            long longVal1,
            long longVal2, long longVal3,
            long longVal4, long longVal5, int marker
    )
    {
        this.contentParam = contentParam;
        this.modifierParam = modifierParam;
        this.firstCallback = obj3;
        this.secondCallback = obj4;
        this.shapeParam = shapeParam;
        this.timeoutA = longVal1;
        this.timeoutB = longVal2;
        this.timeoutC = longVal3;
        this.timeoutD = longVal4;
        this.timeoutE = longVal5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The constant 7 is used whatever Integer arrives, so the caller's value never reaches
        // render.
        int i = ChangedFlags.update(7);
        DialogContent.render
        (
                this.contentParam, this.modifierParam, this.firstCallback, this.secondCallback, this.shapeParam,
                this.timeoutA,
                this.timeoutB, this.timeoutC,
                this.timeoutD, this.timeoutE, composer, i
        );
        return Unit.INSTANCE;
    }
}
