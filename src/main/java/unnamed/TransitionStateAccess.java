package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.InfiniteTransition;

/**
 * An infinite transition's animation state as DeferredAction's case 7 (animateValue's side effect) updates it: its
 * bounds and the update are internal to Compose's animation library, which Java reaches.
 */
public final class TransitionStateAccess {
    private TransitionStateAccess() {}

    public static Object initialValue(InfiniteTransition.TransitionAnimationState<Object, ?> state) {
        return state.getInitialValue$animation_core_release();
    }

    public static Object targetValue(InfiniteTransition.TransitionAnimationState<Object, ?> state) {
        return state.getTargetValue$animation_core_release();
    }

    /** New bounds and spec: the animation restarts from them on the next frame. */
    @SuppressWarnings("unchecked")
    public static void updateValues(InfiniteTransition.TransitionAnimationState<Object, ?> state, Object initialValue, Object targetValue, AnimationSpec<?> spec) {
        state.updateValues$animation_core_release(initialValue, targetValue, (AnimationSpec<Object>) spec);
    }
}
