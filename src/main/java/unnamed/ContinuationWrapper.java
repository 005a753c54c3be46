/*
 * Holds suspension state for TaskProcessor.process. On resume it stores the result, sets the high
 * bit of label and calls process again with itself as the continuation.
 */
package unnamed;

public final class ContinuationWrapper extends Continuation3 {
   public Object result;
   public int label;
   public final TaskProcessor owner;
   public TaskRunner2 state;

   public ContinuationWrapper(TaskProcessor owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The set high bit, together with the null runner below, lets process tell this re-entry
      // apart from a first call.
      this.label |= Integer.MIN_VALUE;
      TaskProcessorCompanion companion = TaskProcessor.Companion;
      return this.owner.process((TaskRunner2)null, this);
   }
}
