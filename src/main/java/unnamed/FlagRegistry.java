/*
 * Builds FLAGS once when the class loads, by OR-ing together the masks of every FeatureFlag that
 * is enabled by default.
 */
package unnamed;

public abstract class FlagRegistry {
   public static final FlagSet FLAGS;

   static {
      FeatureGroup[] groups = FeatureGroup.values();

      for(int index = 0; index < groups.length; ++index) {
         FeatureGroup group = groups[index];
         // This loop only null-checks each FeatureGroup constant.
         group.getClass();
      }

      FeatureFlag[] flags = FeatureFlag.values();
      int mask = 0;

      for(int index = 0; index < flags.length; ++index) {
         FeatureFlag flag = flags[index];
         if (flag.isEnabledByDefault()) {
            mask |= flag.getMask();
         }
      }

      // The first FlagSet argument is 0, and the mask computed above goes second.
      FLAGS = new FlagSet(0, mask);
   }
}
