/*
 * Function that casts its argument to yads.tf1 and passes it, with the stored yads.xu5 receiver,
 * to one of two static yads.d62 functions: a for kind 0 and b for any other kind.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TypedInvoker implements Function1 {

    public final int kind;
    public final yads.xu5 receiver;

    public TypedInvoker(yads.xu5 receiverHolder, int i) {
        this.kind = i;
        this.receiver = receiverHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        yads.xu5 receiver = this.receiver;
        // The cast happens before the switch, so an argument that is not a tf1 throws whatever the
        // kind.
        yads.tf1 resultScope = (yads.tf1) obj;
        switch (kind) {
            case 0:
                return yads.d62.a(receiver, resultScope);
            default:
                return yads.d62.b(receiver, resultScope);
        }

    }

}
