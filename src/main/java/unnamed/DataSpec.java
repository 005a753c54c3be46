/*
 * Describes one data request: a URI, an HTTP method, an optional body and headers, and a byte
 * range given by absolutePosition and length. A length of -1 means the range is unbounded.
 * Instances cannot be changed. buildUpon copies every field into a DataSpecBuilder for editing,
 * and subrange and subrangeFrom create a narrower spec that keeps everything except the range. The
 * static block registers the module name with MediaLibraryInfo when the class first loads.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.common.util.Assertions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DataSpec {

    /**
     * Offset of the requested range within the whole resource. subrange moves this forward and
     * leaves position unchanged.
     */
    public final long absolutePosition;
    public final byte[] httpBody;

    public final int flags;

    public final String key;
    /**
     * Number of bytes requested, or -1 if unbounded. The constructor rejects zero and any other
     * negative value.
     */
    public final long length;
    public final int httpMethod;
    public final long position;
    public final Map httpRequestHeaders;
    public final Uri uri;

    static {
        MediaLibraryInfo.registerModule("media3.datasource");
    }

    public DataSpec(Uri uri, long position, int httpMethod, byte[] httpBody, Map httpRequestHeaders, long absolutePosition, long length, String key, int flags) {
        // position may be negative only if absolutePosition makes up the difference, because their
        // sum must not be negative. For example, position -10 with absolutePosition 10 passes.
        Assertions.checkArgument(position + absolutePosition >= 0);
        Assertions.checkArgument(absolutePosition >= 0);
        Assertions.checkArgument(length > 0 || length == -1);
        Objects.requireNonNull(uri);
        this.uri = uri;
        this.position = position;
        this.httpMethod = httpMethod;
        // An empty body is stored as null, so code that reads httpBody only needs to check for
        // null.
        this.httpBody = (httpBody == null || httpBody.length == 0) ? null : httpBody;
        // The headers are copied into an unmodifiable map, so later changes to the caller's map do
        // not appear here. A null map throws from the HashMap constructor.
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap(httpRequestHeaders));
        this.absolutePosition = absolutePosition;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    public static String httpMethodName(int httpMethod) {
        if (httpMethod == 1) {
            return "GET";
        }
        if (httpMethod == 2) {
            return "POST";
        }
        if (httpMethod == 3) {
            return "HEAD";
        }
        // Any code other than 1, 2 or 3 is logged and returns null, and toString then prints that
        // as "null".
        logging.Logger2.logError("Unexpected HTTP method: " + httpMethod);
        return null;
    }

    public final DataSpecBuilder buildUpon() {
        DataSpecBuilder builder = new DataSpecBuilder();
        builder.uri = this.uri;
        builder.position = this.position;
        builder.httpMethod = this.httpMethod;
        builder.httpBody = this.httpBody;
        builder.httpRequestHeaders = this.httpRequestHeaders;
        builder.absolutePosition = this.absolutePosition;
        builder.length = this.length;
        builder.key = this.key;
        builder.flags = this.flags;
        return builder;
    }

    public final DataSpec subrangeFrom(long offset) {
        long currentLength = this.length;
        // With a known length, the remaining length shrinks by the offset: length 100 and offset
        // 30 give length 70. An unbounded length stays -1.
        return subrange(offset, currentLength != -1 ? currentLength - offset : -1L);
    }

    public final DataSpec subrange(long offset, long length) {
        // If the range would not change, the same instance is returned and no new object is
        // created.
        if (offset == 0) {
            long currentLength = this.length;
            if (currentLength == length) {
                return this;
            }
        }
        // The offset is added only to absolutePosition, so position keeps the value given at
        // construction.
        return new DataSpec(this.uri, this.position, this.httpMethod, this.httpBody, this.httpRequestHeaders, this.absolutePosition + offset, length, this.key, this.flags);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DataSpec[").append(httpMethodName(this.httpMethod)).append(" ")
                .append(this.uri).append(", ").append(this.absolutePosition).append(", ").append(this.length)
                .append(", ").append(this.key).append(", ");
        return StringBuilderUtils.appendAndClose(this.flags, "]", builder);
    }
}
