/*
 * Base type whose subclasses react through one argument-free onEvent call.
 */
package unnamed;

public abstract class EventHandler {
    public abstract void onEvent();
}
