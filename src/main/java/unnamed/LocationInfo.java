/*
 * Mutable position in which Integer.MIN_VALUE marks an unset location.
 */
package unnamed;

public final class LocationInfo {
   public int position;

   public LocationInfo(int position) {
      this.position = position;
   }

   /**
    * False only for Integer.MIN_VALUE; zero and every other negative value count as valid.
    */
   public final boolean isValid() {
      boolean valid;
      if (this.position != Integer.MIN_VALUE) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }

   @Override
   public final String toString() {
      // The text starts with Object's default string, so two instances with the same position
      // print differently.
      StringBuilder builder = (new StringBuilder()).append(super.toString());
      builder.append("{ location = ");
      return StringConcatUtil.appendAndBuild(this.position, " }", builder);
   }
}
