/*
 * Adapts a Kotlin one-argument function into a completion handler: each error throwable goes
 * straight to the callback, and the handler declares that it does not handle cancellation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CompletionHandlerAdapter extends CompletionHandlerBase {
    public final Function1 callback;

    public CompletionHandlerAdapter(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final boolean handlesCancellation() {
        return false;
    }

    @Override
    public final void invokeOnError(Throwable throwable) {
        this.callback.invoke(throwable);
    }
}
