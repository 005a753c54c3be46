// The member of animation-core's Kotlin-internal Transition API that Wave20AnimInternalNames' extension of the same
// name hands on to (javac sees it public).
package unnamed;

import androidx.compose.animation.core.Transition;

final class Wave20AnimOps {
    private Wave20AnimOps() {}

    static void updateTarget(Transition<Object> transition, Object target) {
        transition.updateTarget$animation_core_release(target);
    }
}
