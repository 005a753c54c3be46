/*
 * Pairs a nonzero type code with a set of string values. DEFAULT and DEFAULT_NONE both use type 4,
 * and the second holds the single value none.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public final class ConstraintType {
   public static final ConstraintType DEFAULT = new ConstraintType(4);
   public static final ConstraintType DEFAULT_NONE = new ConstraintType(4, "none");
   public final int type;
   public final HashSet values;

   static {
      new ConstraintType(3, "none");
   }

   public ConstraintType(int type, String... values) {
      if (type != 0) {
         this.type = type;
         // Duplicate values collapse into one entry in the set.
         this.values = new HashSet(Arrays.asList(values));
      } else {
         Failures.fail("ConstraintType cannot be null");
         throw null;
      }
   }
}
