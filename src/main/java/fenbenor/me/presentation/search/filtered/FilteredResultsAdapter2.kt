/*
 * Declares a SearchFiltersService-typed BaseAdapter2 subclass; its Int constructor argument is
 * ignored.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.BaseAdapter2
import unnamed.SearchFiltersService

class FilteredResultsAdapter2() : BaseAdapter2<SearchFiltersService>() {
    constructor(i: Int) : this()
}
