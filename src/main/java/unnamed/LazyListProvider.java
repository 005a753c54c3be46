/*
 * Produces a list on demand. It resolves a holder from the key in the owner's state, then asks the
 * state's source loader for items, forward or reversed, using the stored scope. The loader's
 * result goes through CollectionsKt.y0. When no holder resolves, StoryFilter.EMPTY is returned in
 * place of null.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LazyListProvider implements Function0 {
   public final LazyListOwner owner;
   public final boolean reverse;
   public final ListScope scope;

   public LazyListProvider(LazyListOwner owner, boolean reverse, ListScope scope) {
      this.owner = owner;
      this.reverse = reverse;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      LazyListOwner owner = this.owner;
      ListState state = owner.state;
      BannerViewHolder holder = owner.resolve((ListKey)state.key);
      List list;
      if (holder != null) {
         ListSource source = (ListSource)state.source;
         // reverse, fixed at construction, decides between loadReversed and load; both receive the
         // same holder and scope.
         if (this.reverse) {
            list = CollectionsKt.y0((Iterable)((ItemLoader)source.loader).loadReversed(holder, this.scope));
         } else {
            list = CollectionsKt.y0((Iterable)((ItemLoader)source.loader).load(holder, this.scope));
         }
      } else {
         list = null;
      }

      // A null list, which occurs when no holder was found or y0 returned null, becomes
      // StoryFilter.EMPTY, so callers get no null from this path.
      return list == null ? StoryFilter.EMPTY : list;
   }
}
