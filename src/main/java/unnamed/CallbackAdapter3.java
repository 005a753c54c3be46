/*
 * Forwards each UiEvent it accepts to target's callback, so target must be set before the first
 * event.
 */
package unnamed;

public final class CallbackAdapter3 extends StateHolder implements EventSink {

    public CallbackAdapter2 target;

    @Override // unnamed.EventSink
    public final void accept(UiEvent event) {
        this.target.callback.invoke(event);
    }
}
