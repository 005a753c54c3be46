/*
 * Maps a list index, passed boxed as a Number, to an item kind, and mode decides which element
 * type is expected.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
   public final int mode;
   public final List items;

   public IndexedItemMapper(List items, int mode) {
      this.mode = mode;
      this.items = items;
   }

   @Override
   public final Object invoke(Object index) {
      int mode = this.mode;
      List items = this.items;
      switch(mode) {
      case 0: {
         // Modes 0, 1 and 4 cast the element to ComboLine or Paragraph and always return
         // ItemKind.Item; an element of another type throws ClassCastException.
         ComboLine line = (ComboLine)items.get(((Number)index).intValue());
         return ItemKind.Item;
      }
      case 1: {
         ComboLine line = (ComboLine)items.get(((Number)index).intValue());
         return ItemKind.Item;
      }
      case 2:
         // The remaining modes only fetch the element, so an out-of-range index still throws, and
         // then return null.
         items.get(((Number)index).intValue());
         return null;
      case 3:
         items.get(((Number)index).intValue());
         return null;
      case 4: {
         Paragraph paragraph = (Paragraph)items.get(((Number)index).intValue());
         return ItemKind.Item;
      }
      default:
         items.get(((Number)index).intValue());
         return null;
      }
   }
}
