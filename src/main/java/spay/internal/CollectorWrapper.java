/*
 * Flow that collects its source through a ModeMappingFlow wrapped around the downstream collector.
 * The kind chooses the mode number handed to it: 6, 9, 13 or 17. Nothing is read until collect is
 * called, and each call to collect starts its own collection of the source.
 */
package spay.internal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.spay.ModeMappingFlow;

public final class CollectorWrapper implements Flow {
   public final int kind;
   public final Flow source;

   public CollectorWrapper(Flow source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   // Each kind wraps the collector in a differently configured MappingCollector.
   @Override
   public final Object collect(FlowCollector collector, Continuation completion) {
      int kind = this.kind;
      Flow source = this.source;
      Object result;
      switch(kind) {
      case 0:
         result = source.collect(new ModeMappingFlow(collector, 6), completion);
         // If the source suspends, COROUTINE_SUSPENDED is passed up so the caller suspends too.
         // Any other result is replaced by Unit, because collect completes without a value.
         return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
      case 1:
         result = source.collect(new ModeMappingFlow(collector, 9), completion);
         return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
      case 2:
         result = source.collect(new ModeMappingFlow(collector, 13), completion);
         return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
      // Any kind other than 0, 1 or 2, negatives included, uses mode 17.
      default:
         result = source.collect(new ModeMappingFlow(collector, 17), completion);
         return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
      }
   }
}
