/*
 * A memberless MarkerType, reached through its shared static INSTANCE.
 */
package app.spay;

public final class ObjectSingletonC implements MarkerType {
    public static final ObjectSingletonC INSTANCE = new ObjectSingletonC();
}
