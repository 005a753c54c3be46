/*
 * Static helper that makes an Android RenderNode drop its recorded display list.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class RenderNodeUtils {
   public static void discardDisplayList(RenderNode node) {
      node.discardDisplayList();
   }
}
