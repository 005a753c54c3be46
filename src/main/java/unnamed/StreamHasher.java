/*
 * Mixes bytes into two 64-bit lanes, taking them in 16-byte little-endian blocks and holding an
 * incomplete block in a 23-byte buffer until more data arrives. After every update the buffer
 * holds fewer than 16 bytes. totalLength counts only bytes that have already been mixed.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StreamHasher {
    
    public final ByteBuffer buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);

    public long v1 = 0;
    
    public long v2 = 0;
    
    public int totalLength = 0;

    public final void drainBlocks() {
        ByteBuffer buffer = this.buffer;
        buffer.flip();
        while (buffer.remaining() >= 16) {
            mixBlock(buffer);
        }
        buffer.compact();
    }

    // Mixes one 16-byte block into the two 64-bit lanes.
    public final void mixBlock(ByteBuffer buffer) {
        long block1 = buffer.getLong();
        long block2 = buffer.getLong();
        
        v1 = (Long.rotateLeft(block1 * -8663945395140668459L, 31) * 5545529020109919103L) ^ v1;
        v1 = (Long.rotateLeft(v1, 27) + v2) * 5L + 1390208809L;
        
        v2 = (Long.rotateLeft(block2 * 5545529020109919103L, 33) * -8663945395140668459L) ^ v2;
        v2 = (Long.rotateLeft(v2, 31) + v1) * 5L + 944331445L;
        
        totalLength += 16;
    }

    public final StreamHasher update(byte[] data) {
        ByteBuffer incoming = ByteBuffer.wrap(data, 0, data.length).order(ByteOrder.LITTLE_ENDIAN);
        
        // Input larger than the buffer's free space tops the buffer up to exactly 16 bytes and
        // mixes that block. It then mixes whole blocks straight from the input and buffers the
        // remainder. Example: with 10 bytes buffered and 20 arriving, 6 complete a block and 14
        // stay buffered. Smaller input is copied, and once 16 or more bytes are buffered they are
        // drained.
        if (incoming.remaining() > this.buffer.remaining()) {
            int needed = 16 - this.buffer.position();
            for (int i = 0; i < needed; i++) {
                this.buffer.put(incoming.get());
            }
            
            drainBlocks();
            
            while (incoming.remaining() >= 16) {
                mixBlock(incoming);
            }
            
            this.buffer.put(incoming);
        } else {
            this.buffer.put(incoming);
            if (this.buffer.remaining() < 8) {
                drainBlocks();
            }
        }
        return this;
    }
}
