package unnamed;

public abstract class PropertyNames {
   /**
    * Fixed property names, kept in this order in a SampleTable.
    */
   public static final SampleTable NAMES = SampleTable.of(new String[]{"nm", "c", "o", "tr", "hd"});
}
