/*
 * Tree node made of a parent handle, a list of child handles and an optional label. A labeled node
 * also builds a copy of itself with every handle copied and no label.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContentNode {
    public final NodeHandle parent;
    public final ArrayList children;
    public final String label;
    /**
     * Null when label is null; the copy is built with a null label, so copying stops after one
     * level.
     */
    public final ContentNode unlabeledCopy;

    public ContentNode(NodeHandle nodeHandle, ArrayList arrayList, String str) {
        this.parent = nodeHandle;
        this.children = arrayList;
        this.label = str;
        ContentNode contentNode = null;
        if (str != null) {
            NodeHandle copy = nodeHandle != null ? nodeHandle.copy() : null;
            ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList, 10));
            // Runs only for labeled nodes, which therefore need a non-null children list; null
            // entries stay null in the copy.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                NodeHandle nodeHandle2 = (NodeHandle) it.next();
                arrayList2.add(nodeHandle2 != null ? nodeHandle2.copy() : null);
            }
            contentNode = new ContentNode(copy, arrayList2, null);
        }
        this.unlabeledCopy = contentNode;
    }
}
