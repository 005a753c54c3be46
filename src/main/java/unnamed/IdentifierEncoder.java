/*
 * Writes the identifier string held by an IdentifierWrapper into a DataEncoder under the single
 * field key "identifier". The static initializer creates one shared encoder instance and the key.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements Encoder2 {

    @Override
    public final void encode(Object obj, Object enc) throws IOException {
        IdentifierWrapper wrapper = (IdentifierWrapper) obj;
        DataEncoder encoder = (DataEncoder) enc;
        // The wrapper is cast to IdentifierSource to read its value, so an object that is not also
        // an IdentifierSource throws ClassCastException.
        String identifier = ((IdentifierSource) wrapper).value;
        FieldKey key = IDENTIFIER_KEY;
        encoder.add(key, identifier);
    }

    public static final IdentifierEncoder INSTANCE;
    public static final FieldKey IDENTIFIER_KEY;

    static {
        IdentifierEncoder instance = new IdentifierEncoder();
        INSTANCE = instance;
        IDENTIFIER_KEY = FieldKey.of("identifier");
    }
}
