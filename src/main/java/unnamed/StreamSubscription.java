/*
 * A contract for a stream subscription that subscribes, writes chunks, flushes, requests, reports
 * readiness and cancels.
 */
package unnamed;

public interface StreamSubscription {
    void subscribe(ClientMessage message);

    void flush();

    void cancel();

    boolean isReady();

    void write(StreamChunk chunk);

    void request();
}
