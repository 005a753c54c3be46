/*
 * A stateless CallbackType with no members, shared through INSTANCE.
 */
package app.spay;

public final class EmptyCallback implements CallbackType {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
