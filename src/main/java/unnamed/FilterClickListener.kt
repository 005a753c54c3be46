/*
 * One listener serves two actions of the search filters sheet. Action 0 resets every filter except
 * the sort order and applies the result at once. Any other value collects the sheet's current
 * filters, posts them as a "search_filters_result" fragment result and dismisses the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.View
import fenbenor.me.entities.search.SearchFilters

class FilterClickListener(
    private val owner: SearchFiltersSheet,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val merged = SearchFilters(sort = owner.draft.sort)
                owner.draft = merged
                owner.applyFilters(merged)
            }
            else -> {
                owner.draft = owner.collectFilters()
                val fragmentManager = owner.parentFragmentManager
                val bundle = Bundle()
                bundle.putParcelable("search_filters", owner.draft)
                fragmentManager.setFragmentResult("search_filters_result", bundle)
                owner.dismiss()
            }
        }
    }
}
