// Compose's scrollIntoView (internal to Kotlin callers outside foundation; public to Java): the nearest scrollable
// ancestor of a node brings the given bounds into view.
package unnamed;

import androidx.compose.foundation.relocation.ScrollIntoView;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.DelegatableNode;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class NodeCalls {
    private NodeCalls() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object scrollIntoView(DelegatableNode node, Function0 bounds, Continuation frame) {
        return ScrollIntoView.scrollIntoView(node, (Rect) bounds.invoke(), frame);
    }
}
