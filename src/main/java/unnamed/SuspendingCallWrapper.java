/*
 * Continuation that, on resume, stores the result, sets the sign bit of label and calls the
 * delegate again with itself, so the delegate can continue its suspended work.
 */
package unnamed;

public final class SuspendingCallWrapper extends ContinuationImpl {
   public final SuspendDelegate delegate;
   public Object result;
   public int label;

   public SuspendingCallWrapper(SuspendDelegate delegate, ContinuationImpl continuation) {
      super(continuation);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.delegate.invoke(null, this);
   }
}
