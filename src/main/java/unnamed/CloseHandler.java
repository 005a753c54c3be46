/*
 * Defers one of three static calls until close(), chosen by kind: kind 0 calls b76.a with target,
 * a string and a Function1; kind 1 calls b76.a with a list, target and a Function1; every other
 * kind calls gs2.a with target, a string and a Function0. The fields are stored as Object and cast
 * only in close, so a kind that does not match the stored values fails there with
 * ClassCastException.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CloseHandler implements yads.tp0 {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object callback;

    public CloseHandler(List argument, yads.b76 target, Function1 callback) {
        kind = 1;
        this.argument = argument;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void close() {
        int kind = this.kind;
        Object callback = this.callback;
        Object argument = this.argument;
        Object target = this.target;
        // The kind is fixed at construction, so the same instance runs the same branch on every
        // close.
        switch (kind) {
            case 0:
                yads.b76.a((yads.b76) target, (String) argument, (Function1) callback);
                return;
            case 1:
                yads.b76.a((List) argument, (yads.b76) target, (Function1) callback);
                return;
            default:
                yads.gs2.a((yads.gs2) target, (String) argument, (Function0) callback);
                return;
        }
    }

    /**
     * The callback must also be a Function1 for kind 0, or a Function0 for any kind other than 0
     * or 1, or close throws ClassCastException.
     */
    public CloseHandler(Object target, String argument, CallbackFunction callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.callback = callback;
    }
}
