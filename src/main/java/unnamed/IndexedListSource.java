/*
 * Source that reports whether more remains and lists items per index.
 */
package unnamed;

import java.util.List;

public interface IndexedListSource {
   boolean hasMore();

   List getItemsFor(Integer index);
}
