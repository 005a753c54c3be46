/*
 * Saves the state of ItemProcessor.process between suspensions: the label in stateBits, plus the
 * last WorkItem and owner it needs after resuming. Re-entry passes a null item, so the saved
 * lastItem carries that data forward.
 */
package ru.fp.sdk.corext;

import unnamed.ContinuationImpl;

public final class ItemProcessorContinuation extends ContinuationImpl {
   public final ItemProcessor owner;
   public WorkItem lastItem;
   public ItemProcessor lastOwner;
   public Object result;
   public int stateBits;

   public ItemProcessorContinuation(ItemProcessor owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters the suspend function.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
