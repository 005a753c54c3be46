package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Retrofit's Call.await callback (kind 19): the body, a failure for a missing body or an HTTP error. */
public final class AwaitCallback implements Callback<Object> {
    private final iy1 continuation;
    public final int kind;

    public AwaitCallback(iy1 continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        RetrofitAwaitCallbacks.deliver(continuation, call, response, false);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        RetrofitAwaitCallbacks.fail(continuation, t);
    }
}
