/*
 * Hands Retrofit's answer to an awaited call on to the shared RetrofitAwaitCallbacks helpers, with
 * responses going to deliver and transport failures to fail.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Retrofit's Call.awaitNullable callback (kind 20): the body, which may be null, or an HTTP error. */
public final class AwaitNullableCallback implements Callback<Object> {
    private final iy1 continuation;
    public final int kind;

    public AwaitNullableCallback(iy1 continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Passing true here, where AwaitCallback passes false, is the only difference between the
        // two callbacks.
        RetrofitAwaitCallbacks.deliver(continuation, call, response, true);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        RetrofitAwaitCallbacks.fail(continuation, t);
    }
}
