/*
 * FlagEvent carrying one immutable enabled flag, set at construction.
 */
package spay.internal;

public final class BooleanHolder extends FlagEvent {
   public final boolean enabled;

   public BooleanHolder(boolean enabled) {
      this.enabled = enabled;
   }
}
