/*
 * Runs one of two jobs chosen by _id. Id 0 writes through doWrite against a WriteTarget and
 * reports any failure to that target's error sink. Every other id runs performInContext between
 * enter and exit on a ContextSwitcher. Subclasses supply both hooks, and run is final, so this
 * dispatch cannot be overridden.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractSinkTask implements Runnable {

    public final int _id;
    public final Object _target;

    public AbstractSinkTask(final Object target, final int id) {
        _id = id;
        _target = target;
    }

    @Override
    public final void run() {
        switch (_id) {
            case 0: {
                final WriteTarget t0 = (WriteTarget) _target;
                try {
                    final Object target0 = t0.sink;
                    // A missing sink becomes an IOException, so it reaches errors.fail along the
                    // same path as any failure thrown by doWrite.
                    if (target0 == null) {
                        throw new IOException("Unable to perform write due to unavailable sink.");
                    }
                    doWrite();
                } catch (Exception e0) {
                    t0.errors.fail(e0);
                }
                break;
            }
            default: {
                final ContextSwitcher t1 = (ContextSwitcher) _target;
                // enter returns the previous context, and the finally block restores it even when
                // performInContext throws; that exception still propagates.
                final ContextSwitcher prev = t1.enter();
                try {
                    performInContext();
                } finally {
                    t1.exit(prev);
                }
                break;
            }
        }
    }

    public abstract void doWrite() throws IOException;

    public abstract void performInContext();
}
