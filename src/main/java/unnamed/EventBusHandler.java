package unnamed;

/** A handler subscribed to ListenerRegistry with the executor it runs on (none is delivered to here). */
public interface EventBusHandler {
}
