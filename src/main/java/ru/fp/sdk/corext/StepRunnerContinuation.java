/*
 * Holds the state of the static StepRunner.run while it is suspended: the label, the owner, the
 * StepInput and an IoDispatcher. Re-entry passes null for the input, so run must take it from
 * lastKey.
 */
package ru.fp.sdk.corext;

import unnamed.ContinuationImpl;
import unnamed.IoDispatcher;

public final class StepRunnerContinuation extends ContinuationImpl {
   public IoDispatcher lastFlow;
   public StepInput lastKey;
   public StepRunner lastOwner;
   public final StepRunner owner;
   public Object result;
   public int stateBits;

   public StepRunnerContinuation(StepRunner owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters the suspend function.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return StepRunner.run(this.owner, null, this);
   }
}
