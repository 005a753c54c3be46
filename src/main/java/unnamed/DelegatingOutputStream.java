/*
 * Adapts OutputStream writes onto a target chosen by kind. Kind 0 puts bytes into a ByteBuffer,
 * kind 1 forwards slices to a ByteSink, and any other kind casts the target to FileOutputStream.
 * Single bytes and whole arrays are routed to the target's own write or to the slice method. flush
 * reaches the file only for kind 2 and otherwise uses OutputStream's default. Checked exceptions
 * thrown by a target come out unchecked.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class DelegatingOutputStream extends OutputStream {
    /**
     * The target is cast on every call, so a kind that does not match the target fails with
     * ClassCastException at the first write, not at construction.
     */
    public final int kind;
    public final Object target;

    public DelegatingOutputStream(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut for kind 1.
     */
    public DelegatingOutputStream(ByteSink byteSink) {
        this.kind = 1;
        this.target = byteSink;
    }

    private final void noOp() {
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        switch (this.kind) {
            case 2:
                return;
            default:
                super.close();
                return;
        }
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public void flush() throws IOException {
        switch (this.kind) {
            case 2:
                ((FileOutputStream) this.target).flush();
                return;
            default:
                super.flush();
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ByteBuffer) target).put((byte) i);
                return;
            case 1:
                // Wraps the byte in a one-element array, so the ByteSink only ever receives
                // slices.
                write(new byte[]{(byte) i}, 0, 1);
                return;
            default:
                ((FileOutputStream) target).write(i);
                return;
        }
    }

    @Override // java.io.OutputStream
    public void write(byte[] bytes) throws IOException {
        switch (this.kind) {
            case 2:
                // Forces a NullPointerException for a null array before the file stream is called.
                bytes.getClass();
                ((FileOutputStream) this.target).write(bytes);
                return;
            default:
                super.write(bytes);
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int off, int len) {
        try {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 0:
                    ((ByteBuffer) target).put(bytes, off, len);
                    return;
                case 1:
                    ((ByteSink) target).writeBytes(off, len, bytes);
                    return;
                default:
                    bytes.getClass();
                    ((FileOutputStream) target).write(bytes, off, len);
                    return;
            }
        } catch (Throwable th) {
            // FileOutputStream can throw IOException, which this signature does not declare.
            // sneakyThrow passes it through unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
