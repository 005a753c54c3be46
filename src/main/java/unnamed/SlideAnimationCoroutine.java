/*
 * Suspend lambda that reacts to a packed pointer position. It turns the position into a fraction
 * of the displacement, mirrors it when the anchors state holds true, and compares it with a
 * segment running from start to start plus the current value. Depending on the drag direction's
 * ordinal, it calls CoroutineAsync.moveTo with start or animateTo with the fraction, then sets the
 * velocity holder true.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class SlideAnimationCoroutine extends SuspendLambdaBase implements SuspendFunction3 {
    public final State $anchorsState;
    public final State $currentValueState;
    public final float $displacement;
    public final SlideMode $dragDirection;
    public final State $initialAnchorCoordinate;
    public final MutableState $offset$delegate;
    public final StoryPrefetcher $positionalThreshold;
    public final CoroutineScope $scope;
    public final State $targetCoordinate;
    public final State $thresholdTarget;
    public final MutableState $velocityThreshold;
    public long J$0;

    public SlideAnimationCoroutine(float displacement, SlideMode dragDirection, State anchorsState, State initialAnchorCoordinate, State currentValueState, MutableState offsetDelegate, StoryPrefetcher positionalThreshold, CoroutineScope scope, State targetCoordinate, State thresholdTarget, MutableState velocityThreshold, Continuation continuation) {
        super(3, continuation);
        this.$displacement = displacement;
        this.$dragDirection = dragDirection;
        this.$anchorsState = anchorsState;
        this.$initialAnchorCoordinate = initialAnchorCoordinate;
        this.$currentValueState = currentValueState;
        this.$offset$delegate = offsetDelegate;
        this.$positionalThreshold = positionalThreshold;
        this.$scope = scope;
        this.$targetCoordinate = targetCoordinate;
        this.$thresholdTarget = thresholdTarget;
        this.$velocityThreshold = velocityThreshold;
    }

    @Override // unnamed.SuspendFunction3
    public final Object invoke(Object receiver, Object position, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) receiver;
        long j = ((PackedFloats) position).packedValue;
        Continuation continuation = (Continuation) completion;
        State offsetState = this.$currentValueState;
        MutableState mutableStateHolder = this.$offset$delegate;
        SlideAnimationCoroutine coroutine = new SlideAnimationCoroutine(this.$displacement, this.$dragDirection, this.$anchorsState, this.$initialAnchorCoordinate, offsetState, mutableStateHolder, this.$positionalThreshold, this.$scope, this.$targetCoordinate, this.$thresholdTarget, this.$velocityThreshold, continuation);
        coroutine.J$0 = j;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.SuspendLambdaBase
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        long j = this.J$0;
        float f = this.$displacement;
        // A zero or negative displacement ends early, which also keeps the division below from
        // dividing by zero.
        if (f <= 0.0f) {
            return Unit.INSTANCE;
        }
        State reversedState = this.$anchorsState;
        // The low 32 bits of the packed long hold the float used as the position.
        float fIntBitsToFloat = Float.intBitsToFloat((int) (j & 4294967295L));
        if (((Boolean) reversedState.getValue()).booleanValue()) {
            // When the anchors state holds true, the position is measured from the far end:
            // displacement 200 and position 50 give 150.
            fIntBitsToFloat = f - fIntBitsToFloat;
        }
        // Continuing, 150 / 200 gives a fraction of 0.75; without mirroring it would be 0.25.
        float fraction = fIntBitsToFloat / f;
        State offsetState = this.$currentValueState;
        float start;
        if (((Boolean) reversedState.getValue()).booleanValue()) {
            // When mirrored, the segment start is 1 minus the initial coordinate minus the current
            // value: initial 0.2 and current 0.3 give 0.5, so the segment spans 0.5 to 0.8.
            start = 1.0f - ((Number) this.$initialAnchorCoordinate.getValue()).floatValue() - ((Number) offsetState.getValue()).floatValue();
        } else {
            start = ((Number) this.$initialAnchorCoordinate.getValue()).floatValue();
        }
        int ordinal = this.$dragDirection.ordinal();
        MutableState velocityHolder = this.$velocityThreshold;
        MutableState offsetHolder = this.$offset$delegate;
        // Ordinals other than 0 and 1 change nothing.
        if (ordinal != 0) {
            // For ordinal 1, only a fraction inside the segment acts: moveTo gets start and the
            // velocity holder is set true; a fraction outside changes nothing.
            if (ordinal == 1 && start <= fraction && fraction <= ((Number) offsetState.getValue()).floatValue() + start) {
                CoroutineAsync.moveTo(offsetState, offsetHolder, start);
                velocityHolder.setValue(Boolean.TRUE);
            }
        } else {
            // For ordinal 0, a fraction inside the segment calls moveTo with start, and one
            // outside calls animateTo with the fraction; either way the velocity holder is set
            // true.
            if (start <= fraction && fraction <= ((Number) offsetState.getValue()).floatValue() + start) {
                CoroutineAsync.moveTo(offsetState, offsetHolder, start);
            } else {
                CoroutineAsync.animateTo(this.$positionalThreshold, this.$scope, offsetState, offsetHolder, this.$targetCoordinate, this.$thresholdTarget, fraction);
            }
            velocityHolder.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
