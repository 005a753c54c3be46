// The member of animation-core's Kotlin-internal Transition API that AnimationInternalNames' extension of the same
// name hands on to (javac sees it public).
package unnamed;

import androidx.compose.animation.core.Transition;

final class AnimationOps {
    private AnimationOps() {}

    static void updateTarget(Transition<Object> transition, Object target) {
        transition.updateTarget$animation_core_release(target);
    }
}
