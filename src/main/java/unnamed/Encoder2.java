package unnamed;

import java.io.IOException;

/**
 * Writes one value's fields into an encoding context (a {@link DataEncoder}), as Firebase's ObjectEncoder:
 * the crash report's and the remote config's encoders implement it, one per record type.
 */
public interface Encoder2 {
    void encode(Object value, Object context) throws IOException;
}
