/*
 * Kotlin one-argument function that checks its argument is a non-null CallbackEvent, then runs the
 * held CallbackAction if there is one, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function1 {
    public final int selector;
    public final CallbackHandle callback;

    public CallbackInvoker(CallbackHandle callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int selector = this.selector;
        CallbackHandle callback = this.callback;
        // Both branches do the same work, so the selector does not change the result.
        switch(selector) {
            case 0: {
                ((CallbackEvent)argument).getClass();
                // With a null callback the call does nothing beyond the argument check.
                if(callback != null) {
                    ((CallbackAction)callback).perform();
                }
                return Unit.INSTANCE;
            }
            default: {
                ((CallbackEvent)argument).getClass();
                if(callback != null) {
                    ((CallbackAction)callback).perform();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
