/*
 * Delayed task that, when run, resumes a waiting continuation on the given event loop with Unit.
 * Its text form appends the continuation to the base description.
 */
package unnamed;

import kotlin.Unit;

public final class ScheduledAction extends DelayedTask {
    public final EventLoop key;
    public final ResumableContinuation callback;
    public ScheduledAction(EventLoop key, long time, ResumableContinuation callback) {
        super(time);
        this.key = key;
        this.callback = callback;
    }
    @Override
    public final void run() {
        EventLoop key = this.key;
        this.callback.resumeOn(key, Unit.INSTANCE);
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(this.callback);
        return sb.toString();
    }
}
