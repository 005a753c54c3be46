/*
 * Connects saved state to its owner. attach may succeed only once, and only while the owner's
 * lifecycle is still INITIALIZED. It then runs the attach callback, registers a
 * LifecycleEventHandler observer built with 3, and marks the restarter as attached. Restoring is
 * allowed from construction, because allowRestore starts true.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {
   public final androidx.savedstate.SavedStateRegistryOwner owner;
   public final kotlin.jvm.functions.Function0 attachCallback;
   public final TemporalHandler components;
   public final LinkedHashMap providers;
   public boolean allowRestore;
   public boolean attached;
   public Bundle savedState;
   public boolean restored;

   public SavedStateRestarter(androidx.savedstate.SavedStateRegistryOwner owner, kotlin.jvm.functions.Function0 attachCallback) {
      this.owner = owner;
      this.attachCallback = attachCallback;
      this.components = new TemporalHandler(21);
      this.providers = new LinkedHashMap();
      this.allowRestore = true;
   }

   public final void attach() {
      androidx.lifecycle.LifecycleOwner owner = this.owner;
      // An owner that has moved past INITIALIZED is rejected, so this must be called during the
      // owner's setup.
      if (owner.getLifecycle().getCurrentState() != androidx.lifecycle.Lifecycle.State.INITIALIZED) {
         LogHolder.Log2.fail("Restarter must be created only during owner's initialization stage");
      } else if (this.attached) {
         LogHolder.Log2.fail("SavedStateRegistry was already attached.");
      } else {
         // The callback runs before the observer is registered. attached is set last, so an
         // exception from the callback leaves attached false.
         this.attachCallback.invoke();
         owner.getLifecycle().addObserver(new LifecycleEventHandler(this, 3));
         this.attached = true;
      }
   }
}
