/*
 * Encoder for the clsId field in which every encode call throws the exception
 * ByteDecoder.asException builds from the value.
 */
package unnamed;

public final class ThrowingObjectHandler implements Encoder2 {
    public static final ThrowingObjectHandler INSTANCE = new ThrowingObjectHandler();

    static {
        FieldKey.of("clsId");
    }

    @Override
    public final void encode(Object value, Object context) {
        throw ByteDecoder.asException(value);
    }
}
