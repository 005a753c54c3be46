/*
 * Declares a CoverAbTestManager-typed BaseAdapter2 subclass; its Int constructor argument is
 * ignored.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.BaseAdapter2
import unnamed.CoverAbTestManager

class FilteredResultsAdapter5() : BaseAdapter2<CoverAbTestManager>() {
    constructor(i: Int) : this()
}
