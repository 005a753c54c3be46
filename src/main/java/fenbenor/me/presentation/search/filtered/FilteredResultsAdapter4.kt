/*
 * Declares an AppPreferences-typed BaseAdapter2 subclass; its Int constructor argument is ignored.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.AppPreferences
import unnamed.BaseAdapter2

class FilteredResultsAdapter4() : BaseAdapter2<AppPreferences>() {
    constructor(i: Int) : this()
}
