/*
 * Holds the resume result and label for ModeMappingFlow.emit while it is suspended. On re-entry,
 * emit is called with null as its value, so anything emit needs after resuming must come from this
 * object and its completion.
 */
package ru.fp.sdk.corext;

import kotlin.coroutines.Continuation;
import unnamed.ContinuationImpl;

import app.spay.ModeMappingFlow;

public final class FlowCollectContinuation extends ContinuationImpl {
   public Object result;
   public int stateBits;
   public final ModeMappingFlow source;

   public FlowCollectContinuation(ModeMappingFlow source, Continuation completion) {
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
