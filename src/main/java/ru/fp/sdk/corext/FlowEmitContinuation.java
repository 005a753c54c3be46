/*
 * Holds the state of ModeMappingFlow.emit across a suspension, keeping the last result and the
 * label bits. Resuming calls emit again with a null value and this continuation, so emit continues
 * from its saved label.
 */
package ru.fp.sdk.corext;

import kotlin.coroutines.Continuation;
import unnamed.ContinuationImpl;

import app.spay.ModeMappingFlow;

public final class FlowEmitContinuation extends ContinuationImpl {
   public Object result;
   public int stateBits;
   public final ModeMappingFlow source;

   public FlowEmitContinuation(ModeMappingFlow source, Continuation completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters emit.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.source.emit(null, this);
   }
}
