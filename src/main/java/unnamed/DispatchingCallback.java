/*
 * Event callback that forwards each event to one of three EventDispatcher entry points, chosen by
 * kind. Each call carries the stored target, result callback and context along with the event cast
 * to DispatchedEvent. The four fields are fixed at construction.
 */
package unnamed;

import yads.DispatchedEvent;
import yads.EventCallback;
import yads.EventContext;
import yads.EventDispatcher;
import yads.EventTarget;
import yads.ResultCallback;

public final class DispatchingCallback implements EventCallback {
    public final int kind;
    public final EventTarget target;
    public final ResultCallback callback;
    public final EventContext context;

    public DispatchingCallback(EventTarget target, ResultCallback callback, EventContext context, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void invoke(Object event) {
        // Kind 0 goes to dispatchPrimary, kind 1 to dispatchSecondary, and any other value to
        // dispatchFallback. In every branch the cast throws ClassCastException if the event is not
        // a DispatchedEvent.
        switch (kind) {
            case 0:
                EventDispatcher.dispatchPrimary(target, callback, context, (DispatchedEvent) event);
                break;
            case 1:
                EventDispatcher.dispatchSecondary(target, callback, context, (DispatchedEvent) event);
                break;
            default:
                EventDispatcher.dispatchFallback(target, callback, context, (DispatchedEvent) event);
                break;
        }
    }
}
