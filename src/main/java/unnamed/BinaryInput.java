/*
 * Contract for a binary source that can skip bytes, fill a buffer, and read shorts and ints, each
 * able to throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface BinaryInput {
    long skip(long count) throws IOException;

    int readBytes(int count, byte[] buffer) throws IOException;

    short readShort() throws IOException;

    int readInt() throws IOException;
}
