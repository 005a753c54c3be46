package unnamed;

public abstract class OrientationSwitchMap {
   /**
    * Indexed by ScrollOrientation ordinal: ordinal 1 gives case 1, ordinal 0 gives case 2, and
    * other slots stay 0.
    */
   public static final int[] $SwitchMap$unnamed$ScrollOrientation;

   static {
      int[] values = new int[ScrollOrientation.values().length];
      try {
         ScrollOrientation orientation = ScrollOrientation.Vertical;
         values[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ScrollOrientation orientation = ScrollOrientation.Vertical;
         values[0] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$ScrollOrientation = values;
   }
}
