/*
 * Reads a whole InputStream into one byte array: toByteArray fills a deque of growing chunks, and
 * combineBuffers joins the first totalLength bytes of those chunks, in order, emptying the deque
 * as it goes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams {
    public static byte[] combineBuffers(ArrayDeque arrayDeque, int totalLength) {
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) arrayDeque.remove();
        if (first.length == totalLength) {
            return first;
        }
        // copyOf zero-pads the first chunk to full size, and later chunks fill the gap. Example:
        // chunks of 128 and 512 with a total of 300 copy 172 bytes of the second at offset 128.
        int remaining = totalLength - first.length;
        byte[] result = Arrays.copyOf(first, totalLength);
        while (remaining > 0) {
            byte[] next = (byte[]) arrayDeque.remove();
            int copied = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, copied);
            remaining -= copied;
        }
        return result;
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ArrayDeque arrayDeque = new ArrayDeque(20);
        // highestOneBit(0) is 0, so chunks start at 128 bytes, then grow fourfold below 4096 and
        // twofold above: 128, 512, 2048, 8192, 16384.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;
        while (totalRead < 2147483639) {
            int chunkSize = Math.min(bufferSize, 2147483639 - totalRead);
            byte[] chunk = new byte[chunkSize];
            arrayDeque.add(chunk);
            int offset = 0;
            while (offset < chunkSize) {
                int read = inputStream.read(chunk, offset, chunkSize - offset);
                if (read == -1) {
                    return combineBuffers(arrayDeque, totalRead);
                }
                offset += read;
                totalRead += read;
            }
            bufferSize = NumberUtils.saturatedCast(((long) bufferSize) * ((long) (bufferSize < 4096 ? 4 : 2)));
        }
        // One extra read at the cap tells an input of exactly that size from a longer one.
        if (inputStream.read() == -1) {
            return combineBuffers(arrayDeque, 2147483639);
        }
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }

    static {
        new NoInstance();
    }
}
