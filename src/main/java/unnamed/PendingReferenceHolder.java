/*
 * Holds one static AtomicReference, starting null, shared process-wide.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class PendingReferenceHolder {
   public static final AtomicReference pendingReference = new AtomicReference((Object)null);
}
