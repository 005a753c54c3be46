/*
 * Implements SetSource by keeping the given Set reference as passed, without copying.
 */
package unnamed;

import java.util.Set;

public final class SetHolder implements SetSource {
   public final Set set;

   public SetHolder(Set set) {
      this.set = set;
   }
}
