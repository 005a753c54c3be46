/*
 * Holds a boolean flag and a text label in final fields.
 */
package unnamed;

public final class TaggedFlag {
   
   public final boolean enabled;
   public final String label;

   public TaggedFlag(boolean _enabled, String _label) {
      this.enabled = _enabled;
      this.label = _label;
   }
}
