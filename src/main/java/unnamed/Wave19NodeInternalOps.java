// Issue 5 (wave 19): members of compose-ui's internal classes that Kotlin callers reach under their names
// (Wave19NodeInternalNames.kt); javac sees the classes as public.
package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.node.MutableVectorWithMutationTracking;

public final class Wave19NodeInternalOps {
    private Wave19NodeInternalOps() {}

    /** The vector the tracking list wraps. */
    public static MutableVector<?> vector(MutableVectorWithMutationTracking<?> list) {
        return list.getVector();
    }
}
