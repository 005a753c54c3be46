/*
 * One touch listener class that serves two uses, chosen by type. Type 0 treats target as
 * MainActivity and extra as a shared pointer-down time, and opens HiddenFeatureScreen through
 * Navigation. Any other type forwards the event to e1.j.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.applovin.impl.e1
import kotlin.jvm.internal.Ref
import fenbenor.me.MainActivity

class ViewTouchListener(
    val type: Int,
    val target: Any,
    val extra: Any,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when(type) {
        0 -> {
            val activity = target as MainActivity
            val pointerDownTime = extra as Ref.LongRef
            // The mask removes the pointer index bits, so the down and up actions of a second
            // finger compare equal to ACTION_POINTER_DOWN and ACTION_POINTER_UP.
            val action = event.action and MotionEvent.ACTION_MASK
            // Holding a second finger for at least five seconds opens the hidden screen
            if (action != MotionEvent.ACTION_POINTER_DOWN) {
                if (action == MotionEvent.ACTION_POINTER_UP
                    && System.currentTimeMillis() - pointerDownTime.element >= 5000L
                ) {
                    // The check uses greater than or equal, so lifting exactly 5000 ms after the
                    // last second-finger down is enough.
                    Navigation.openScreen(activity.router, HiddenFeatureScreen(), true, 28)
                }
            } else {
                pointerDownTime.element = System.currentTimeMillis()
            }
            // Returning false leaves the event unconsumed, so the view still handles the touch
            // normally.
            return false
        }
            else -> {
                return e1.j(
                    target as e1,
                    extra as FrameLayout,
                    view,
                    event
                )
            }
        }
    }
}
