/*
 * Four policy constants; declaration order fixes each ordinal, so reordering changes any
 * ordinal-based value.
 */
package unnamed;

public enum ConflictPolicy {
   REPLACE,
   KEEP,
   UPDATE,
   CANCEL_AND_REENQUEUE;

   private ConflictPolicy() {
   }
}
