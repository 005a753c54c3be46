/*
 * UI event that carries one payload; a null payload is rejected at construction.
 */
package app.spay;

public final class PayloadEvent extends UiEvent {
    public final UiEventPayload payload;

    public PayloadEvent(UiEventPayload payload) {
        super();
        payload.getClass();
        this.payload = payload;
    }
}
