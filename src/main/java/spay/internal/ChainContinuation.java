/*
 * Continuation state for MappingCollector.emit. It keeps the resumed result and label, then
 * re-enters emit with itself.
 */
package spay.internal;

import kotlin.coroutines.Continuation;
import unnamed.Continuation3;

public final class ChainContinuation extends Continuation3 {
   public Object result;
   public int label;
   public final MappingCollector owner;

   public ChainContinuation(MappingCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label before re-entering emit marks this call as a resumption,
      // which emit can detect.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
