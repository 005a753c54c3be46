/*
 * A callback with a single handle method that receives a ListenerEvent.
 */
package unnamed;

public interface EventListener2 {
    void handle(ListenerEvent event);
}
