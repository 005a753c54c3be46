/*
 * A Flow that collects an upstream state flow through a ModeMappingFlow wrapped around the
 * downstream collector. The mode, fixed at construction, decides the kind of that wrapper. Each
 * collect call builds one wrapper, starts collecting the upstream and reports the call as
 * suspended.
 */
package ru.fp.sdk.corext;

import app.spay.ModeMappingFlow;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SwitchedFlowCollector implements Flow {
   public final int mode;
   public final CoroutineScope upstream;

   public SwitchedFlowCollector(CoroutineScope upstream, int mode) {
      this.mode = mode;
      // upstream must be a MutableStateFlow at runtime, because collect casts it and would throw
      // ClassCastException for any other type.
      this.upstream = upstream;
   }

   /**
    * Every branch follows the same three steps, and only the integer given to ModeMappingFlow
    * differs.
    */
   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // The mode selects which mapping the downstream collector is wrapped with.
      switch (this.mode) {
         // Modes 0 to 3 map in order to wrapper codes 20 to 23, so mode 2 gives 22.
         case 0: {
            ModeMappingFlow mapped = new ModeMappingFlow(collector, 20);
            ((MutableStateFlow)this.upstream).collect(mapped, continuation);
            // COROUTINE_SUSPENDED is returned whatever collect returns, so the caller treats this
            // call as suspended and waits for the continuation to be resumed.
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }
         case 1: {
            ModeMappingFlow mapped = new ModeMappingFlow(collector, 21);
            ((MutableStateFlow)this.upstream).collect(mapped, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }
         case 2: {
            ModeMappingFlow mapped = new ModeMappingFlow(collector, 22);
            ((MutableStateFlow)this.upstream).collect(mapped, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }
         case 3: {
            ModeMappingFlow mapped = new ModeMappingFlow(collector, 23);
            ((MutableStateFlow)this.upstream).collect(mapped, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }
         // Mode 4 uses code 18. Any other mode, negative ones included, goes to the default branch
         // and uses 19.
         case 4: {
            ModeMappingFlow mapped = new ModeMappingFlow(collector, 18);
            ((MutableStateFlow)this.upstream).collect(mapped, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }
         default: {
            ModeMappingFlow mapped = new ModeMappingFlow(collector, 19);
            ((MutableStateFlow)this.upstream).collect(mapped, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }
      }
   }
}
