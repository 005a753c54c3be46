/*
 * Grid span lookup in which every item takes exactly one span and its column is its position
 * modulo the span count.
 */
package unnamed;

public final class ModuloSpanSizeLookup extends PaymentViewModel2 {
   public ModuloSpanSizeLookup(int spanCount) {
      super(spanCount);
   }

   @Override
   public final int getSpanIndex(int position, int spanCount) {
      // For example, position 7 with 3 spans gives column 1.
      return position % spanCount;
   }

   @Override
   public final int getSpanSize(int position) {
      return 1;
   }
}
