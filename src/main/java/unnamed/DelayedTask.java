/*
 * Fires a DelayedState's taskRunner once its deadline passes. Kind 1 runs on the scheduler and
 * hands a fresh kind 0 to the state's executor. That kind 0 re-checks the deadline and reschedules
 * while time remains.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final DelayedState state;

    public DelayedTask(DelayedState delayedState, int i) {
        this.kind = i;
        this.state = delayedState;
    }

    // Kind 0 checks the deadline and either fires or reschedules; other kinds hop onto the executor.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DelayedState delayedState = this.state;
                // A disarmed state only drops its pending handle and never fires.
                if (!delayedState.armed) {
                    delayedState.pending = null;
                } else {
                    long now = ((Clock) delayedState.clock).read();
                    // Clock and deadline share nanoseconds. For example, a deadline of 1000000
                    // with now at 400000 schedules a kind 1 run in 600000 ns.
                    long delay = delayedState.deadline - now;
                    if (delay > 0) {
                        delayedState.pending = ((ScheduledExecutorService) delayedState.scheduler).schedule(new DelayedTask(delayedState, 1), delay, TimeUnit.NANOSECONDS);
                    } else {
                        // The state is marked idle before taskRunner runs, so it reads as idle
                        // during the run.
                        delayedState.armed = false;
                        delayedState.pending = null;
                        ((TaskRunner) delayedState.taskRunner).run();
                    }
                }
                return;
            default:
                ((ExecutorHolder) this.state.executor).execute(new DelayedTask(this.state, 0));
                return;
        }
    }
}
