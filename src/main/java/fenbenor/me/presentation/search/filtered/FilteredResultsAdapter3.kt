/*
 * Declares a StoryRouter-typed BaseAdapter2 subclass; its Int constructor argument is ignored.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.BaseAdapter2
import unnamed.StoryRouter

class FilteredResultsAdapter3() : BaseAdapter2<StoryRouter>() {
    constructor(i: Int) : this()
}
