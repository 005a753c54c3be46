/*
 * Tree node holding a value, a list of children and an optional label. A labelled node builds a
 * second, unlabelled node from copies of its value and children.
 */
package unnamed;

import java.util.ArrayList;

public final class TreeNode {

   public final String label;
   public final NodeValue value;
   public final ArrayList children;
   /**
    * Null for unlabelled nodes. Because the copy is built with a null label, it never gets a copy
    * of its own, so copying stops after one level.
    */
   public final TreeNode copy;

   public TreeNode(NodeValue value, ArrayList children, String label) {
      this.value = value;
      this.children = children;
      this.label = label;
      TreeNode copy = null;
      // A labelled node keeps an unlabelled copy of its value and children
      if (label != null) {
         NodeValue copiedValue = value != null ? value.copy() : null;
         ArrayList copiedChildren = new ArrayList(CollectionUtils.collectionSizeOrDefault(children, 10));
         // Each child is treated as a NodeValue and copied, and null entries stay null in the
         // copied list.
         for (NodeValue child : (ArrayList<NodeValue>) children) {
            copiedChildren.add(child != null ? child.copy() : null);
         }
         copy = new TreeNode(copiedValue, copiedChildren, null);
      }
      this.copy = copy;
   }
}
