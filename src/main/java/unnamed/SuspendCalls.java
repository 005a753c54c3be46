package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Suspend calls that the decompiled state machines make with their own continuation (Kotlin
 * cannot pass one to a suspend function itself): each returns the result, or COROUTINE_SUSPENDED.
 */
public final class SuspendCalls {
    private SuspendCalls() {
    }

    @SuppressWarnings("unchecked")
    public static Object emit(FlowCollector<Object> collector, Object value, Continuation<?> continuation) {
        return collector.emit(value, (Continuation<? super Unit>) continuation);
    }

    @SuppressWarnings("unchecked")
    public static Object runCloudFunction(String name, Map<String, ?> params, Continuation<?> continuation) {
        return ParseCloudApi.INSTANCE.runCloudFunction(name, (Map<String, Object>) params, (Continuation<Object>) continuation);
    }
}
