/*
 * Encoder whose fixed mode picks the behaviour: mode 1 writes a Map.Entry as two fields, its key
 * under EntryFields.KEY and its value under EntryFields.VALUE; every other mode reports that no
 * encoder exists.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements Encoder2 {
    public final int value;

    public MapEntryEncoder(int value) {
        this.value = value;
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        switch (value) {
            case 0:
                // The message reads the object's runtime class, so a null object throws
                // NullPointerException instead.
                throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());

            case 1:
                Map.Entry entry = (Map.Entry) object;
                DataEncoder sink = (DataEncoder) context;
                sink.add(EntryFields.KEY, entry.getKey());
                sink.add(EntryFields.VALUE, entry.getValue());
                break;

            default:
                throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
        }

    }
}
