// Members of compose-ui's internal classes that Kotlin callers reach under their names
// (NodeInternalNames.kt); javac sees the classes as public.
package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.node.MutableVectorWithMutationTracking;

public final class NodeInternalOps {
    private NodeInternalOps() {}

    /** The vector the tracking list wraps. */
    public static MutableVector<?> vector(MutableVectorWithMutationTracking<?> list) {
        return list.getVector();
    }
}
