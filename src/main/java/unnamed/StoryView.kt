package unnamed

import androidx.compose.runtime.MutableFloatState

/** Another version's draggable story view, as DispatchLambda's case 0 names it (it snaps its drag offset to an anchor); nothing implements it. */
interface StoryView {
    val dragScope: DragScope
    val dragTarget: Any?

    fun anchors(): Anchors

    fun updateCurrentValue(value: Any?)

    interface DragScope {
        val state: OffsetState
    }

    interface OffsetState {
        val offset: MutableFloatState
        val lastVelocity: MutableFloatState
    }

    /** positionOf gives the anchor's offset, NaN when the value has none. */
    interface Anchors {
        fun positionOf(value: Any?): Float
    }
}

/** setFloat: the float state's value set. */
fun MutableFloatState.setFloat(value: Float) {
    floatValue = value
}
