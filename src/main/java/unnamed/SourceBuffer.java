/*
 * Pairs an input source with an output sink and a 64-byte working buffer. The public flags record
 * whether the pairing is closed, has failed or has finished.
 */
package unnamed;

public final class SourceBuffer {

    public boolean closed;

    public boolean failed;

    public boolean finished;

    public final InputSource source;

    public final OutputSink sink;

    public final ParsableBuffer buffer;

    public SourceBuffer(InputSource source, OutputSink sink) {
        this.source = source;
        this.sink = sink;
        buffer = new ParsableBuffer(new byte[64], 64);
    }

}
