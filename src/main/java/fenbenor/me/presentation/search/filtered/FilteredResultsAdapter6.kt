/*
 * Declares a SearchResultsService-typed BaseAdapter2 subclass; its Int constructor argument is
 * ignored.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.BaseAdapter2
import unnamed.SearchResultsService

class FilteredResultsAdapter6() : BaseAdapter2<SearchResultsService>() {
    constructor(i: Int) : this()
}
