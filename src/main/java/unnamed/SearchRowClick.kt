package unnamed

import android.view.View

/**
 * A search row's click: the row (or the chip's query) goes to its handler. [kind] is the click
 * code SearchRowAdapter gives it (12-14, 17 results, 15 feedback, 16 a recent query's remove
 * icon, 18 a suggestion, 19 filters, 20 sort).
 */
class SearchRowClick(@JvmField val kind: Int, private val handler: (Any?) -> Unit, private val row: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            12, 13, 14, 17 -> handler(checkNotNull(SearchMappers.toEvent(row as SearchListItem)))
            else -> handler(row)
        }
    }
}
