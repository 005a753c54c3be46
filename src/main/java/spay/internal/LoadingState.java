/*
 * PhaseState holding nothing, shared through its one INSTANCE.
 */
package spay.internal;

public final class LoadingState extends PhaseState {
   public static final LoadingState INSTANCE = new LoadingState();
}
