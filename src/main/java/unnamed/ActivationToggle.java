/*
 * Tracks whether one participant is active and keeps the count of active participants in a shared
 * ActiveTracker in step with it. setActive moves the tracker's activeCount by one. Only the
 * outermost call on a tracker fires onActive when the count goes from 0 to above 0, or onInactive
 * when it goes from above 0 to 0, and it keeps checking until callbacks stop changing the count.
 * When the toggle ends up active, it is handed to the tracker's dispatchValue. Subclasses supply
 * isReady and may override onReset and handleKeyEvent.
 */
package unnamed;

public abstract class ActivationToggle {

    public final ActiveTracker tracker;
    public final ChangeListener listener;
    public int count;
    public boolean active;

    public ActivationToggle(ActiveTracker activeTracker, ChangeListener stateListener) {
        this.tracker = activeTracker;
        this.count = -1;
        this.listener = stateListener;
    }

    public final void setActive(boolean active) {

        // A call with the current value does nothing, so each real change moves the shared count
        // by exactly one.
        if (active != this.active) {
            this.active = active;

            int delta = (active ? 1 : -1);

            ActiveTracker tracker = this.tracker;

            int priorCount = tracker.activeCount;
            tracker.activeCount += delta;

            // A nested setActive made from inside onActive or onInactive only adjusts the count,
            // and this outer loop sees the change on its next pass. Example: the count goes 0 to 1
            // and onActive runs; if that callback deactivates another toggle, the count goes 1 to
            // 0 and the next pass fires onInactive.
            if (!tracker.changingActiveState) {
                tracker.changingActiveState = true;

                try {
                    // keep going until the count settles, as callbacks may change it again
                    while (true) {
                        int newCount = tracker.activeCount;
                        if (priorCount != newCount) {
                            boolean becameActive = priorCount == 0 && newCount > 0;
                            boolean becameInactive = priorCount > 0 && newCount == 0;

                            if (becameActive) {
                                tracker.onActive();
                            } else if (becameInactive) {
                                tracker.onInactive();
                            }

                            priorCount = newCount;
                            continue;
                        }
                        break;
                    }
                } finally {
                    // Runs even if a callback throws, so later calls can still fire callbacks.
                    tracker.changingActiveState = false;
                }
            }

            // Reads the field, not the parameter, because a nested callback may already have
            // switched this toggle back.
            if (this.active) {
                tracker.dispatchValue(this);
            }
        }
    }

    public abstract boolean isReady();

    public void onReset() {
    }

    public boolean handleKeyEvent(ContextHolder keyEvent) {
        return false;
    }
}
