/*
 * Coroutine context element under the given key, with a shared UNINITIALIZED marker object and a
 * resumed flag.
 */
package unnamed;

public final class SuspendingContinuation extends kotlin.coroutines.AbstractCoroutineContextElement {

    public static final ServiceConfig UNINITIALIZED = new ServiceConfig();
    public boolean resumed;

    public SuspendingContinuation(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }

}
