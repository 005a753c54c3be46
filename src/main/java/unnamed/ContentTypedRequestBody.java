/*
 * Wraps an OkHttp RequestBody so that it reports the given MediaType, while its length and the
 * bytes written come unchanged from the wrapped body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class ContentTypedRequestBody extends RequestBody {
    public final RequestBody body;
    public final MediaType mediaType;

    public ContentTypedRequestBody(RequestBody body, MediaType mediaType) {
        this.body = body;
        this.mediaType = mediaType;
    }

    @Override
    public final long contentLength() throws IOException {
        return this.body.contentLength();
    }

    @Override
    public final MediaType contentType() {
        // The wrapped body's own content type is never consulted.
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        this.body.writeTo(sink);
    }
}
