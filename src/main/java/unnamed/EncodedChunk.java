/*
 * Holder of a sequence number, a byte payload stored as passed, and a flag set on the final chunk.
 */
package unnamed;

public final class EncodedChunk {
    public final int sequence;
    public final byte[] data;
    public final boolean isFinal;
    public EncodedChunk(int sequence, byte[] data, boolean isFinal) {
        this.sequence = sequence;
        this.data = data;
        this.isFinal = isFinal;
    }
}
