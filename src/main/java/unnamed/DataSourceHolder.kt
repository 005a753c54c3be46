/*
 * Specializes BaseAdapter2 for DataSourceItem; the Int constructor delegates to the empty one.
 */
package unnamed

class DataSourceHolder() : BaseAdapter2<DataSourceItem>() {
    constructor(i: Int) : this()
}
