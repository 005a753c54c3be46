package unnamed

import android.view.View
import kotlin.jvm.internal.Ref

class LifecycleOwnerAttacher(
    val composeView: c1,
    val lifecycleOwnerRef: Ref.ObjectRef<di?>
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        val lco = d2f.g(composeView)
        if (lco != null) {
            lifecycleOwnerRef.element =
                hkf.g(composeView, lco.lifecycle)
            // The listener is removed only after an owner is found, so a later attach retries.
            composeView.removeOnAttachStateChangeListener(this)
        } else {
            gj7.c("View tree for $composeView has no ViewTreeLifecycleOwner")
            ylg.c()
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
