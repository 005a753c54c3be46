/*
 * Continuation state for EventSink.send. On resumption it records the result, sets the sign bit of
 * label and calls send again with null and itself.
 */
package spay.internal;

import unnamed.Continuation3;

public final class EmitContinuation extends Continuation3 {
   public int label;
   public Object result;
   public final EventSink owner;

   public EmitContinuation(EventSink owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.send(null, this);
   }
}
