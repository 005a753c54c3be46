package unnamed;

import java.io.IOException;

/** The context an {@link Encoder2} writes a record's fields into (Firebase's ObjectEncoderContext). */
public interface DataEncoder {
    /** Writes value under the field key; returns this context for the next field. */
    DataEncoder add(FieldKey field, Object value) throws IOException;

    /** Writes an object field (the same as add). */
    default DataEncoder writeObject(FieldKey field, Object value) throws IOException {
        return add(field, value);
    }

    /** Writes a number field. */
    default DataEncoder writeNumber(FieldKey field, long value) throws IOException {
        return add(field, value);
    }
}
