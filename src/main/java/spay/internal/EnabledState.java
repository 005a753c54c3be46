/*
 * SimpleState with no fields, used through its one shared INSTANCE.
 */
package spay.internal;

public final class EnabledState extends SimpleState {
   public static final EnabledState INSTANCE = new EnabledState();
}
