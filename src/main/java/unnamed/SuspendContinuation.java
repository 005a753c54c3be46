/*
 * Continuation state for a suspending SuspendOwner.process call, holding the block, last result
 * and resume label.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SuspendContinuation extends Continuation3 {

   public Function0 block;

   public Object result;

   public int label;

   public final SuspendOwner owner;

   public SuspendContinuation(SuspendOwner owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering process with this continuation.
      this.label |= Integer.MIN_VALUE;
      return owner.process(null, this);
   }
}
