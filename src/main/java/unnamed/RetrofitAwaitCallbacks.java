package unnamed;

import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

/**
 * Retrofit's suspend extensions (Call.await, Call.awaitNullable, and the dispatched rethrow) as LoadingIndicator's
 * merged copies call them (AwaitCallback, AwaitNullableCallback, DispatchedRethrow). Only the kinds called are here.
 */
final class RetrofitAwaitCallbacks {
    private RetrofitAwaitCallbacks() {
    }

    static void resume(Continuation<Object> continuation, Object value) {
        continuation.resumeWith(value);
    }

    static void fail(Continuation<Object> continuation, Throwable error) {
        continuation.resumeWith(ResultKt.createFailure(error));
    }

    /** A response's body, a missing body (not allowed by await) or the HTTP failure. */
    static void deliver(Continuation<Object> continuation, Call<?> call, Response<?> response, boolean nullable) {
        if (!response.isSuccessful()) {
            fail(continuation, new HttpException(response));
            return;
        }
        Object body = response.body();
        if (body == null && !nullable) {
            Invocation invocation = call.request().tag(Invocation.class);
            String where = invocation == null ? "the call"
                    : invocation.method().getDeclaringClass().getName() + '.' + invocation.method().getName();
            fail(continuation, new KotlinNullPointerException(
                    "Response from " + where + " was null but response body type was declared as non-null"));
            return;
        }
        resume(continuation, body);
    }
}
