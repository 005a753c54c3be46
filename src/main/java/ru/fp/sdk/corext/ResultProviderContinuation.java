/*
 * Carries ResultProvider.provide's result and label across a suspension. Resuming sets the top
 * label bit and calls provide with this continuation, so provide continues from where it paused.
 */
package ru.fp.sdk.corext;

import unnamed.ContinuationImpl;

public final class ResultProviderContinuation extends ContinuationImpl {
   public final ResultProvider owner;
   public Object result;
   public int stateBits;

   public ResultProviderContinuation(ResultProvider owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters the suspend function.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.provide(this);
   }
}
