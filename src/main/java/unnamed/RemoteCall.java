/*
 * Cancelable, cloneable remote call that runs through execute or through enqueue with a Retrofit
 * callback, and exposes its OkHttp request.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;

public interface RemoteCall<T> extends Cloneable {
    void cancel();

    RemoteCall clone();

    void enqueue(retrofit2.Callback callback);

    retrofit2.Response execute() throws IOException;

    boolean isCanceled();

    Request request();
}
