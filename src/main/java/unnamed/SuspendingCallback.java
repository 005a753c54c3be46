/*
 * Continuation frame for a suspending call to RequestExecutor.execute. The fields give that call
 * room to keep its locals between suspensions.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuspendingCallback extends SuspendFrame {
    public String text;
    public Map params;
    public PostRequest request;
    public Function1 transform;
    public Function1 callback;
    public Function2 handler;
    public Object result;
    public int label;
    public final RequestExecutor executor;

    public SuspendingCallback(RequestExecutor executor, SuspendFrame continuation) {
        super(continuation);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention of marking a
        // resumed frame rather than a new call.
        this.label |= Integer.MIN_VALUE;
        // The arguments are passed as null; execute receives this frame as its continuation.
        return this.executor.execute(null, null, null, null, null, null, this);
    }
}
