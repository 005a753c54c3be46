/*
 * Another field-free PhaseState, used via its single static INSTANCE.
 */
package spay.internal;

public final class NoneState extends PhaseState {
   public static final NoneState INSTANCE = new NoneState();
}
