/*
 * Chains an asynchronous step onto an input future. doTransform runs the AsyncFunction on the
 * input value, and setResult hands the future it returned to setFuture, so this future takes that
 * future's outcome.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncApplyFuture
        extends TransformFutureBase
{
  public AsyncApplyFuture(ListenableFuture inputFuture,
                          Object transform)
  {
    super(inputFuture, transform);
  }
  
  @Override
  public final Object doTransform(Object transform, Object value) throws Exception
  {
    com.google.common.util.concurrent.AsyncFunction function = (com.google.common.util.concurrent.AsyncFunction) transform;
    
    ListenableFuture result = function.apply(value);
    // A null return is rejected here with a NullPointerException carrying this message, so
    // doTransform never passes null on to setResult.
    com.google.common.base.Preconditions.checkNotNull(
            result,
            "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", function);
    return result;
  }
  
  @Override
  public final void setResult(Object result)
  {
     ListenableFuture result2 = (ListenableFuture) result;
     this.setFuture(result2);
  }
}
