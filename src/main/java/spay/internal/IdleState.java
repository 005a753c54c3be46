/*
 * Field-free SimpleState, reached only through the shared INSTANCE constant.
 */
package spay.internal;

public final class IdleState extends SimpleState {
   public static final IdleState INSTANCE = new IdleState();
}
