/*
 * Guava supplier that builds a new, unstarted HandlerThread on each get(): kind 0 names it from
 * the async-adapter prefix and any other kind from the queueing-thread prefix, each combined with
 * index through NumberConcat.append.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements com.google.common.base.Supplier {
    public final int kind;
    public final int index;

    public HandlerThreadSupplier(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        int index = this.index;
        switch (kind) {
            case 0:
                return new HandlerThread(NumberConcat.append(index, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(NumberConcat.append(index, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
