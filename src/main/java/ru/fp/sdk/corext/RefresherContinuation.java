/*
 * Holds Refresher.refresh's progress while it is suspended: the resume result, the label bits and
 * the owner it saved. invokeSuspend records the value and calls refresh again with this
 * continuation.
 */
package ru.fp.sdk.corext;

import unnamed.ContinuationImpl;

public final class RefresherContinuation extends ContinuationImpl {
   public Refresher lastOwner;
   public final Refresher owner;
   public Object result;
   public int stateBits;

   public RefresherContinuation(Refresher owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters the suspend function.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.refresh(this);
   }
}
