/*
 * Runs two Function1 actions on the same argument, firstAction then secondAction, and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SequentialConsumer implements Function1 {
    public final Function1 firstAction;
    public final int mode;
    public final Function1 secondAction;

    public SequentialConsumer(Function1 function1, Function1 function12, int mode) {
        this.mode = mode;
        this.firstAction = function1;
        this.secondAction = function12;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches do the same thing, so mode never changes the result. An exception from
        // firstAction stops secondAction from running.
        switch (this.mode) {
            case 0:
                this.firstAction.invoke(obj);
                this.secondAction.invoke(obj);
                return Unit.INSTANCE;
            default:
                this.firstAction.invoke(obj);
                this.secondAction.invoke(obj);
                return Unit.INSTANCE;
        }
    }
}
