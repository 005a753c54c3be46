/*
 * Declares a FilteredStoriesService-typed BaseAdapter2 subclass; its Int constructor argument is
 * ignored.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.BaseAdapter2
import unnamed.FilteredStoriesService

class FilteredResultsAdapter1() : BaseAdapter2<FilteredStoriesService>() {
    constructor(i: Int) : this()
}
