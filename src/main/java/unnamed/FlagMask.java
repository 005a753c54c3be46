/*
 * Singleton flag source whose mask is computed once at class load. It keeps only the included bits
 * that appear in neither excluded set, so an included bit 0b1100 with an excluded bit 0b0100
 * leaves 0b1000.
 */
package unnamed;

public final class FlagMask extends FlagSource {
   public static final FlagMask INSTANCE = new FlagMask();
   public static final int MASK;

   @Override
   public int getMask() {
      return MASK;
   }

   static {
      int included = FlagValues.INCLUDED_FLAGS;
      int excluded = FlagValues.EXCLUDED_FLAGS;
      int otherExcluded = FlagValues.OTHER_EXCLUDED_FLAGS;
      MASK = ~(otherExcluded | excluded) & included;
   }
}
