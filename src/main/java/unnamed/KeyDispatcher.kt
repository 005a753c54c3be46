package unnamed

import android.view.KeyEvent
import android.view.MotionEvent

/** A view's key and motion event dispatch, as DispatchLambda's cases 1-2 call it (another version's type); nothing implements it. */
interface KeyDispatcher {
    fun dispatchKeyEvent(event: KeyEvent): Boolean

    fun dispatchGenericMotionEvent(event: MotionEvent): Boolean

    companion object {
        @JvmStatic
        fun handleKeyEvent(dispatcher: KeyDispatcher, event: KeyEvent): Boolean = dispatcher.dispatchKeyEvent(event)

        @JvmStatic
        fun handleMotionEvent(dispatcher: KeyDispatcher, event: MotionEvent): Boolean = dispatcher.dispatchGenericMotionEvent(event)
    }
}
