/*
 * Keeps StateReader.read's progress across suspensions, including a saved StateReader reference
 * and the label bits. Resuming stores the result and calls read again with this continuation.
 */
package ru.fp.sdk.corext;

import unnamed.ContinuationImpl;

public final class StateReaderContinuation extends ContinuationImpl {
   public StateReader lastFlow;
   public final StateReader owner;
   public Object result;
   public int stateBits;

   public StateReaderContinuation(StateReader owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters the suspend function.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.read(this);
   }
}
