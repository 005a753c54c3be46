/*
 * Callback implementation with an empty body and no members.
 */
package unnamed;

public final class NoOpCallback implements Callback {
}
