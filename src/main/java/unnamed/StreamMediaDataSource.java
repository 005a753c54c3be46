/*
 * Adapts a StreamSource to MediaDataSource, keeping the current stream offset so that sequential
 * reads avoid a seek. The size is reported as unknown (-1).
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class StreamMediaDataSource extends MediaDataSource {
    public final StreamSource source;
    public long position;

    public StreamMediaDataSource(StreamSource streamSource) {
        this.source = streamSource;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return -1;
    }

    @Override
    public final int readAt(long j, byte[] bArr, int i, int i2) {
        StreamSource streamSource = this.source;
        InputStream inputStream = streamSource.inputStream;
        if (i2 == 0) {
            return 0;
        }
        try {
            if (j < 0) {
                return -1;
            }
            long j2 = this.position;
            if (j2 != j) {
                // An offset past what the stream can still supply counts as end of data. For
                // example, with position 100 and 50 bytes available, a read at 150 or later
                // returns -1.
                if (j2 >= 0 && j >= inputStream.available() + j2) {
                    return -1;
                }
                streamSource.seek(j);
                this.position = j;
            }
            if (i2 > inputStream.available()) {
                i2 = inputStream.available();
            }
            int read = streamSource.read(bArr, i, i2);
            if (read >= 0) {
                this.position += (long) read;
                return read;
            }
        } catch (IOException unused) {
        }
        // End of stream or an IOException marks the position as unknown (-1), so the next read
        // seeks.
        this.position = -1;
        return -1;
    }
}
