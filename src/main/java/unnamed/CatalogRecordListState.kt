/*
 * Declares an AbstractTask over CatalogRecord whose Int constructor ignores its argument.
 */
package unnamed

class CatalogRecordListState() : AbstractTask<CatalogRecord>() {
    constructor(flags: Int) : this()
}
