package app.core.player

import android.view.View

/** A click listener that hands the clicked view to [onClick]. */
class ClickListenerAdapter(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        onClick.invoke(v)
    }
}
