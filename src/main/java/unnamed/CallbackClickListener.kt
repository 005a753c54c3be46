package unnamed

import android.view.View

/** A click that hands [value] (the button's own choice) to [callback]. */
class CallbackClickListener(private val callback: (Int) -> Unit, private val value: Int) : View.OnClickListener {
    override fun onClick(view: View) = callback(value)
}
