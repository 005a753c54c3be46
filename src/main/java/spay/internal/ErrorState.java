/*
 * PhaseState without fields; code refers to its single shared INSTANCE.
 */
package spay.internal;

public final class ErrorState extends PhaseState {
   public static final ErrorState INSTANCE = new ErrorState();
}
