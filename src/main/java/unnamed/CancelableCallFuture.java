package unnamed;

import java.util.concurrent.CompletableFuture;

/** The future that a call adapter returns for a remote call: cancelling the future cancels the call. */
public final class CancelableCallFuture extends CompletableFuture<Object> {
    private final RemoteCall call;

    public CancelableCallFuture(RemoteCall call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
