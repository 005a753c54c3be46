/*
 * Stateless singleton; the shared INSTANCE is the only instance this code creates.
 */
package unnamed;

public final class EmptyMarker extends SingletonBase {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
