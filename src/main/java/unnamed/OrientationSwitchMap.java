/*
 * Fills a table sized to the number of Orientation constants, for use by switch statements. Slot 1
 * is set to 1 and slot 0 is set to 2. Each store is guarded so that a NoSuchFieldError from the
 * constant lookup leaves that slot at 0. Any slot not written also stays 0.
 */
package unnamed;

public abstract class OrientationSwitchMap {
   public static final int[] $SwitchMap$unnamed$ScrollOrientation;

   static {
      int[] values = new int[androidx.compose.foundation.gestures.Orientation.values().length];
      try {
         androidx.compose.foundation.gestures.Orientation orientation = androidx.compose.foundation.gestures.Orientation.Vertical;
         values[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         androidx.compose.foundation.gestures.Orientation orientation = androidx.compose.foundation.gestures.Orientation.Vertical;
         values[0] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$ScrollOrientation = values;
   }
}
