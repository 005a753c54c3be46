/*
 * Provides one shared instance of an Action subclass with no members.
 */
package app.spay;

public final class DefaultHolder extends Action {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
