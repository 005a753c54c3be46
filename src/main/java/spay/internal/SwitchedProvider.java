/*
 * Provider that reads a context from the supplied InstanceProvider on each get and wraps it in a
 * new object. Kind 1 builds a ContextStore. Kinds 0 and 2 build ContextHolders with kinds 3 and 2,
 * and any other kind builds one with kind 4.
 */
package spay.internal;

import android.content.Context;

import unnamed.InstanceProvider;
import spay.internal.ProviderFactory;

public final class SwitchedProvider implements ProviderFactory {
   public final int kind;
   public final ProviderFactory preferencesManager;

   public SwitchedProvider(InstanceProvider contextProvider, int kind) {
      this.kind = kind;
      this.preferencesManager = contextProvider;
   }

   // Builds a context-backed object; kind selects which one.
   @Override
   public final Object get() {
      // The provider's result is cast to Context in every branch, so it must supply one. A new
      // wrapper is made on each call.
      switch(this.kind) {
      case 0: {
         Context context = (Context)this.preferencesManager.get();
         return new common.ContextHolder(context, 3);
      }
      case 1: {
         Context context = (Context)this.preferencesManager.get();
         return new ContextStore(context);
      }
      case 2: {
         Context context = (Context)this.preferencesManager.get();
         return new common.ContextHolder(context, 2);
      }
      default: {
         Context context = (Context)this.preferencesManager.get();
         return new common.ContextHolder(context, 4);
      }
      }
   }
}
