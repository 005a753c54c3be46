/*
 * Service method whose adapt hands only the call to the given CallAdapter and ignores the argument
 * array.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;

public final class SuspendCallAdapter extends ServiceMethod {
    public final CallAdapter adapter;

    public SuspendCallAdapter(RequestFactory requestFactory, Call.Factory callFactory, CallInfo callInfo, CallAdapter adapter) {
        super(requestFactory, callFactory, callInfo);
        this.adapter = adapter;
    }

    @Override
    public final Object adapt(ServiceCall call, Object[] args) throws IOException {
        return this.adapter.adapt(call);
    }
}
