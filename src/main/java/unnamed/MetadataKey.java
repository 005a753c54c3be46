package unnamed;

import java.util.Locale;

/**
 * A key of Metadata: its name as the bytes the entries store (lower-cased, as header names are
 * compared without case), and the conversion of its values to and from those bytes, which each kind of key gives.
 */
public abstract class MetadataKey {
    public final byte[] nameBytes;

    protected MetadataKey(String name) {
        Checks.checkNotNull(name, "name");
        this.nameBytes = name.toLowerCase(Locale.ROOT).getBytes(TextCharsets.KEY_CHARSET);
    }

    /** The value that the stored bytes stand for. */
    public abstract Object parseBytes(byte[] serialized);

    /** The bytes that Metadata stores for the value. */
    public abstract byte[] toBytes(Object value);
}
