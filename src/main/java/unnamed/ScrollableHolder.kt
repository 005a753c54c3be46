/*
 * Specializes BaseAdapter2 for AppPreferences; the Int constructor delegates to the empty one.
 */
package unnamed

class ScrollableHolder() : BaseAdapter2<AppPreferences>() {
    constructor(i: Int) : this()
}
