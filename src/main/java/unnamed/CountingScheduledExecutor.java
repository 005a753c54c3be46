/*
 * Extends BaseScheduledExecutor with a public completedCount field that starts at zero, and passes
 * the ThreadFactory straight to the base class.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class CountingScheduledExecutor extends BaseScheduledExecutor {

    public long completedCount = 0L;

    public CountingScheduledExecutor(final ThreadFactory threadFactory) {
        super(threadFactory);
    }


}
