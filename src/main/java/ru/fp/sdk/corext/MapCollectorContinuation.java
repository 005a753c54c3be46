/*
 * Holds MapCollector.gather's state across suspensions: the label bits, plus the map and owner it
 * was working with. Resuming stores the result, sets the top label bit and calls gather with this
 * continuation.
 */
package ru.fp.sdk.corext;

import java.util.Map;

import unnamed.ContinuationImpl;

public final class MapCollectorContinuation extends ContinuationImpl {
   public Map lastMap;
   public MapCollector lastOwner;
   public final MapCollector owner;
   public Object result;
   public int stateBits;

   public MapCollectorContinuation(MapCollector owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters the suspend function.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.gather(this);
   }
}
