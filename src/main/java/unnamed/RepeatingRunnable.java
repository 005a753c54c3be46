package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A periodic task as a future: it never completes by itself; a run that throws fails the future
 * with that throwable and rethrows it, which stops the repetition.
 */
public final class RepeatingRunnable extends AbstractFuture<Void> implements Runnable {
    private final Runnable delegate;

    public RepeatingRunnable(Runnable delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public void run() {
        try {
            this.delegate.run();
        } catch (Throwable thrown) {
            setException(thrown);
            throw thrown;
        }
    }
}
