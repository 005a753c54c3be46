/*
 * Applies a list of update maps to a Cover, one map at a time in list order. From each map it
 * reads the optional "isReadLater" and "isLiked" keys and replaces the cover with an updated copy
 * for each key that is present, so a later map overrides an earlier one.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import fenbenor.me.entities.Cover;

public final class CoverUpdater {
  public static Cover applyUpdates(Cover cover, List updates) {
    cover.getClass();
    // The getClass() calls act as null checks, so a null cover, list, map or value under a present
    // key throws NullPointerException.
    updates.getClass();
    Iterator iterator = ((Iterable) updates).iterator();
    while (iterator.hasNext()) {
      Object element = iterator.next();
      element.getClass();
      Map map = (Map) element;
      // This tests key presence, not the value, so a key mapped to null passes here and then
      // throws on the next getClass().
      if (CollectionsKt.contains((Iterable) map.keySet(), "isReadLater")) {
        Object obj2 = map.get("isReadLater");
        obj2.getClass();
        cover = CoverCopies.withReadLater(cover, (Boolean) obj2);
      }
      if (CollectionsKt.contains((Iterable) map.keySet(), "isLiked")) {
        Object obj3 = map.get("isLiked");
        obj3.getClass();
        cover = CoverCopies.withLiked(cover, (Boolean) obj3);
      }
    }
    return cover;
  }
}
