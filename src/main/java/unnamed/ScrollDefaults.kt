/*
 * Holds shared scroll helper instances and two entry points: one wraps its arguments in a
 * SelectionNodeElement modifier, the other dispatches a scroll delta.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

object ScrollDefaults {
    val valueDecoder = ValueDecoder(13)

    val scrollConfig = ScrollConfig()

    val scrollRecipe = ScrollRecipe()

    val pointerHelper = PointerHelper()

    fun scrollableModifier(
        scrollState: txe,
        orientation: m3b,
        isEnabled: Boolean,
        isChecked: Boolean,
        disposable: pr9
    ): Modifier = SelectionNodeElement(scrollState, orientation, isEnabled, isChecked, disposable)

    suspend fun dispatchScroll(gestureState: GestureStateFlow, delta: Long): sva {
        // The consumed amount is shared with ScrollAction and is read only after the suspending
        // call to f returns.
        val consumed = Ref.FloatRef()
        gestureState.f(ArticleRef.Default, ScrollAction(gestureState, delta, consumed, null))
        val packed = gestureState.h(consumed.element)
        return sva(packed)
    }
}
