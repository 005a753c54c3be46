/*
 * Holds its ObservableViewModel owner only through a WeakReference, so this holder does not by
 * itself keep the owner reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakOwnerReference extends WeakHolderBase {

   public WeakOwnerReference(ObservableViewModel owner) {
      WeakReference reference = new WeakReference<>(owner);
      this.ownerRef = reference;
   }

   public final WeakReference ownerRef;
}
