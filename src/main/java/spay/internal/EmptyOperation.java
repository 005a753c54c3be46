/*
 * Single shared OperationBase instance that adds no state or behavior.
 */
package spay.internal;

public final class EmptyOperation extends OperationBase {
    public static final EmptyOperation INSTANCE = new EmptyOperation();

}
