/*
 * Abstract callback whose subclasses handle each uoe event given to onEvent.
 */
package unnamed;

public abstract class EventListener {

    public abstract void onEvent(uoe event);
}
