// Compose UI's owner look-up under the name the layout passes call it by: the layout node's required owner.
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNodeKt;
import androidx.compose.ui.node.Owner;

public final class NodeOwners {
    private NodeOwners() {}

    /** The owner of {@code node}, which must be attached. */
    public static Owner requireOwner(final LayoutNode node) {
        return LayoutNodeKt.requireOwner(node);
    }
}
