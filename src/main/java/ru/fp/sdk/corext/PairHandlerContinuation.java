/*
 * Keeps PairHandler.handle's label and a ReceiverHandle between suspension points. When it
 * resumes, handle is called with two null arguments, so the handler must read its saved progress
 * from here instead.
 */
package ru.fp.sdk.corext;

import unnamed.ContinuationImpl;
import unnamed.ReceiverHandle;

public final class PairHandlerContinuation extends ContinuationImpl {
   public ReceiverHandle lastFlow;
   public final PairHandler owner;
   public Object result;
   public int stateBits;

   public PairHandlerContinuation(PairHandler owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters the suspend function.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.handle(null, null, this);
   }
}
