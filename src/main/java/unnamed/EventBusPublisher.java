package unnamed;

/** What ListenerRegistry is as an event bus that events are published to (nothing publishes through it here). */
public interface EventBusPublisher {
}
