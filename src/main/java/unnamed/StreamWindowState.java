/*
 * Holds per-stream bookkeeping: a fixed stream id and transport, an insertion-ordered map of
 * pending streams, a closed flag, a stored error and a window size. It has no behavior of its own.
 */
package unnamed;

import io.grpc.StatusException;

import java.util.LinkedHashMap;
import java.util.logging.Logger;

public final class StreamWindowState {

    public LinkedHashMap pendingStreams;
    public boolean closed;
    public StatusException error;
    public long windowSize;
    public final long streamId;
    public final StreamTransport transport;

    public StreamWindowState(final long streamId, final StreamTransport transport) {
        this.pendingStreams = new LinkedHashMap();
        this.streamId = streamId;
        this.transport = transport;
    }

    /**
     * One logger shared by every instance.
     */
    public static final Logger logger = Logger.getLogger(StreamWindowState.class.getName());
}
