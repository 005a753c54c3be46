package unnamed

import android.view.View

/** A query chip's tap: its query goes to the handler. */
class ChipClickListener(
    private val handler: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") chips: QueryChips,
    private val query: SubmitQuery,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = handler(query)
}
