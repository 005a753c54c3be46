/*
 * Forwards each x() call to the wrapped Kotlin function, passing the receiver on unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class InvokingObserver extends s78 implements ecc {
    public final Function1 callback;

    public InvokingObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void x(pcc receiver) {
        this.callback.invoke(receiver);
    }
}
