/*
 * Keeps ModeMappingFlow.emit's result and label while it is suspended. invokeSuspend records the
 * resume value and calls emit again with a null argument, which leaves this object as the only
 * carrier of the saved progress.
 */
package ru.fp.sdk.corext;

import kotlin.coroutines.Continuation;
import unnamed.ContinuationImpl;

import app.spay.ModeMappingFlow;

public final class FlowSendContinuation extends ContinuationImpl {
   public Object result;
   public int stateBits;
   public final ModeMappingFlow source;

   public FlowSendContinuation(ModeMappingFlow source, Continuation completion) {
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
