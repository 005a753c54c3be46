package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * The fields of a data spec that DataSpec.buildUpon copies into a builder (media3's DataSpec.Builder,
 * whose fields are private): the same values as the spec's, the body and the header map not copied.
 */
public final class DataSpecBuilder {
    public Uri uri;
    public long position;
    public int httpMethod;
    public byte[] httpBody;
    public Map httpRequestHeaders;
    public long absolutePosition;
    public long length;
    public String key;
    public int flags;
}
