/*
 * Keeps the progress of DispatchedTask.run across suspension points: stateBits holds the resume
 * label, and lastFlow holds an IoDispatcher to use after resuming. Before re-entry, the top bit of
 * stateBits is set so that run sees a resumed call.
 */
package ru.fp.sdk.corext;

import unnamed.ContinuationImpl;
import unnamed.IoDispatcher;

public final class DispatchedTaskContinuation extends ContinuationImpl {
   public IoDispatcher lastFlow;
   public final DispatchedTask owner;
   public Object result;
   public int stateBits;

   public DispatchedTaskContinuation(DispatchedTask owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters the suspend function.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.run(this);
   }
}
