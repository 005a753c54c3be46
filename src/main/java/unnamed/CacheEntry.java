/*
 * Holds the metadata kept for a cached HTTP response: request and response timestamps, whether a
 * handshake occurred, and a header set. One constructor reads this from the line format that
 * writeTo produces, and the other captures it from a live okhttp Response. cacheControl and
 * contentType are computed lazily from this entry by CacheEntryInitializer, without thread
 * synchronization.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import android.graphics.Bitmap;

import java.io.IOException;

import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;

public final class CacheEntry {
    public final Lazy cacheControl;
    public final Lazy contentType;
    public final boolean isHttps;
    public final long receivedResponseMillis;
    public final long sentRequestMillis;
    public final Headers varyHeaders;

    /**
     * Expects, in order, sent millis, received millis, an HTTPS integer, a header count, then that
     * many "name: value" lines. Any parse failure, including a missing line, is rethrown unchanged
     * through rethrowUnchecked.
     */
    public CacheEntry(BufferedSource bufferedSource) {
        try {
            LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
            this.cacheControl = LazyFactory.create(lazyThreadSafetyMode, new CacheEntryInitializer(this, 0));
            this.contentType = LazyFactory.create(lazyThreadSafetyMode, new CacheEntryInitializer(this, 1));
            this.sentRequestMillis = Long.parseLong(bufferedSource.readUtf8LineStrict());
            this.receivedResponseMillis = Long.parseLong(bufferedSource.readUtf8LineStrict());
            // Any positive integer means HTTPS, but writeTo only ever writes 1 or 0.
            this.isHttps = Integer.parseInt(bufferedSource.readUtf8LineStrict()) > 0;
            int headerCount = Integer.parseInt(bufferedSource.readUtf8LineStrict());
            Headers.Builder builder = new Headers.Builder();
            for (int i = 0; i < headerCount; i++) {
                String line = bufferedSource.readUtf8LineStrict();
                Bitmap.Config[] configArr = Bitmap.Config.values();
                // The name is the trimmed text before the first colon and the value is everything
                // after it. So "Vary: Accept" gives name "Vary" and value " Accept", and a line
                // without a colon is rejected.
                int colon = StringsKt.indexOf(line, ':', 0, false);
                if (colon == -1) {
                    Failures.illegalArgument("Unexpected header: ".concat(line));
                    throw null;
                }
                String string = StringsKt.trim((CharSequence) line.substring(0, colon)).toString();
                String strSubstring = line.substring(colon + 1);
                builder.addUnsafeNonAscii(string, strSubstring);
            }
            this.varyHeaders = builder.build();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        // Each field is written as one line ending in byte 10, matching what the stream
        // constructor reads back line by line.
        bufferedSink.writeDecimalLong(this.sentRequestMillis).writeByte(10);
        bufferedSink.writeDecimalLong(this.receivedResponseMillis).writeByte(10);
        bufferedSink.writeDecimalLong(this.isHttps ? 1L : 0L).writeByte(10);
        Headers headers = this.varyHeaders;
        bufferedSink.writeDecimalLong(headers.size()).writeByte(10);
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            bufferedSink.writeUtf8(headers.name(i)).writeUtf8(": ").writeUtf8(headers.value(i)).writeByte(10);
        }
    }

    public CacheEntry(Response response) {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        this.cacheControl = LazyFactory.create(lazyThreadSafetyMode, new CacheEntryInitializer(this, 0));
        this.contentType = LazyFactory.create(lazyThreadSafetyMode, new CacheEntryInitializer(this, 1));
        this.sentRequestMillis = response.sentRequestAtMillis();
        this.receivedResponseMillis = response.receivedResponseAtMillis();
        // A non-null handshake is what marks the entry as HTTPS.
        this.isHttps = response.handshake() != null;
        // Keeps the response's full header set as varyHeaders.
        this.varyHeaders = response.headers();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
