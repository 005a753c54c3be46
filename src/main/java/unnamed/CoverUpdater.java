package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import fenbenor.me.entities.Cover;

public final class CoverUpdater {
  public static Cover applyUpdates(Cover cover, List updates) {
    cover.getClass();
    updates.getClass();
    // Maps are applied in iteration order, so a later map's isReadLater or isLiked wins. Other
    // keys are ignored. A null cover, list, map or flag value throws NullPointerException.
    Iterator iterator = CollectionsKt.M((Iterable) updates).iterator();
    while (iterator.hasNext()) {
      Object element = iterator.next();
      element.getClass();
      Map map = (Map) element;
      if (CollectionsKt.J((Iterable) map.keySet(), "isReadLater")) {
        Object obj2 = map.get("isReadLater");
        obj2.getClass();
        cover = Cover.copy$default(cover, null, null, null, (Boolean) obj2, null, 2031615);
      }
      if (CollectionsKt.J((Iterable) map.keySet(), "isLiked")) {
        Object obj3 = map.get("isLiked");
        obj3.getClass();
        cover = Cover.copy$default(cover, null, null, null, null, (Boolean) obj3, 1966079);
      }
    }
    return cover;
  }
}
