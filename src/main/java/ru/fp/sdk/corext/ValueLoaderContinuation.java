/*
 * Keeps the static ValueLoader.load's label and result between suspensions. On resuming, load is
 * called with the owner, a null argument and this continuation, so it picks up from its saved
 * label.
 */
package ru.fp.sdk.corext;

import unnamed.ContinuationImpl;

public final class ValueLoaderContinuation extends ContinuationImpl {
   public final ValueLoader owner;
   public Object result;
   public int stateBits;

   public ValueLoaderContinuation(ValueLoader owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters the suspend function.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return ValueLoader.load(this.owner, null, this);
   }
}
