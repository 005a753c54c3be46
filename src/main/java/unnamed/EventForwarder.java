/*
 * Slot handler that passes a DispatchRunnable of kind 28, carrying the scheduler and slot, to
 * slot.owner.post instead of running it inline.
 */
package unnamed;

public final class EventForwarder implements SlotHandler {
    public final TaskScheduler scheduler;

    public EventForwarder(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void handle(Slot slot) {
        slot.owner.post(new DispatchRunnable(28, scheduler, slot));
    }
}
