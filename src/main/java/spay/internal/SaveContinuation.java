/*
 * Continuation state for SessionSaver.save. On resumption it records the result, sets the sign bit
 * of label and calls save again with itself.
 */
package spay.internal;

import unnamed.Continuation3;

public final class SaveContinuation extends Continuation3 {
   public int label;
   public Object result;
   public final SessionSaver owner;

   public SaveContinuation(SessionSaver owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.save(this);
   }
}
