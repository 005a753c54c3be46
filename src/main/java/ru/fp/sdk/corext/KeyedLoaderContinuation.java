/*
 * Keeps the progress of the static KeyedLoader.fetch while it is suspended. It saves the key, the
 * owner and an ActiveJobHandle so that fetch can use them after resuming. Re-entry passes null for
 * the key, so fetch must read it from lastKey.
 */
package ru.fp.sdk.corext;

import unnamed.ActiveJobHandle;
import unnamed.ContinuationImpl;

public final class KeyedLoaderContinuation extends ContinuationImpl {
   public ActiveJobHandle lastFlow;
   public String lastKey;
   public KeyedLoader lastOwner;
   public final KeyedLoader owner;
   public Object result;
   public int stateBits;

   public KeyedLoaderContinuation(KeyedLoader owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Marks the call as resumed, then re-enters the suspend function.
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return KeyedLoader.fetch(this.owner, null, this);
   }
}
