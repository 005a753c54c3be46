package unnamed

import android.view.View

/** The recent section's clear button: the history is cleared while the idle list it was shown in is current. */
class Action(private val adapter: SearchRowAdapter, private val generationId: Long, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        val current = (adapter.recommendationActions as (Long) -> Boolean).invoke(generationId)
        if (current) adapter.actionReference.invoke()
    }
}
