package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import fenbenor.me.R

/**
 * The search screen's sort picker (SearchFragment.showSort): one row per sort; a tap re-runs the
 * shown search with that sort and closes the picker (DialogClickListener's case 0). With no shown
 * results of the current search, a tap only closes it.
 */
class SearchDialog(context: Context, viewModel: SearchViewModel) : Dialog(context) {
    init {
        setTitle(R.string.search_sort)
        val snapshot = viewModel.filtersContext()
        val rows = LinearLayout(context)
        rows.orientation = LinearLayout.VERTICAL
        for (sort in SearchSort.entries) {
            val row = TextView(context)
            row.text = sort.name
            row.setPadding(48, 32, 48, 32)
            row.setOnClickListener {
                if (snapshot != null) {
                    viewModel.onFiltersChanged(snapshot, snapshot.filters.copy(sort = sort))
                }
                dismiss()
            }
            rows.addView(row)
        }
        setContentView(rows)
    }
}
