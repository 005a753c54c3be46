/*
 * Exposes one shared instance of this SingletonBase subclass through a static field.
 */
package unnamed;

public final class EmptyListHolder extends SingletonBase {
    public static final EmptyListHolder instance = new EmptyListHolder();
}
