/*
 * Continuation state for Subscriber.subscribe. On resumption it keeps the result, sets the sign
 * bit of label and calls subscribe on its owner again.
 */
package spay.internal;

import unnamed.Continuation3;

public final class SubscribeContinuation extends Continuation3 {
   public int label;
   public Object result;
   public Subscriber source;
   public final Subscriber owner;

   public SubscribeContinuation(Subscriber owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.subscribe(this);
   }
}
