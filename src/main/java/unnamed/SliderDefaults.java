/*
 * Collects constants for a slider's default count, border width, padding, radius, size, spacing,
 * text sizes, letter spacing, font weight and vertical alignment.
 */
package unnamed;

public abstract class SliderDefaults {
   public static final int DefaultCount = 5;
   public static final float DefaultBorderWidth = 1.0F;
   public static final float DefaultPadding = 8.0F;
   public static final float DefaultRadius = 12.0F;
   public static final float DefaultSize = 24.0F;
   public static final float DefaultSpacing = 8.0F;
   public static final androidx.compose.ui.Alignment.Vertical shape;
   public static final long DefaultFontSize = TextUnits.sp(14);
   public static final long DefaultLabelFontSize = TextUnits.sp(20);
   /**
    * Built with packTextUnit from 0.1 and a raw type word, rather than through the sp helper used
    * for the font sizes.
    */
   public static final long DefaultLetterSpacing = TextUnits.packTextUnit(0.1F, 4294967296L);
   public static final androidx.compose.ui.text.font.FontWeight DefaultFontWeight;

   static {
      // Both remaining fields are assigned in this static block from values that other classes
      // provide.
      shape = PConfigRestorer.DefaultShape;
      DefaultFontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
   }
}
