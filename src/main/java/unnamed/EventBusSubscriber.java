package unnamed;

/** What ListenerRegistry is as an event bus that handlers subscribe to (ListenerRegistry.subscribe). */
public interface EventBusSubscriber {
}
