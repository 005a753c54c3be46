/*
 * A ResultMapper2 that can also be invoked with a value and a continuation frame, returning an
 * Object result.
 */
package unnamed;

public interface SuspendInvoker2 extends ResultMapper2 {
    Object invoke(Object value, ContinuationImpl continuation);
}
