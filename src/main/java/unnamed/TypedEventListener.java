/*
 * Receives event payloads and reports a SyncTrigger through getType.
 */
package unnamed;

public interface TypedEventListener {
    void onEvent(EventPayload payload);
    SyncTrigger getType();
}
