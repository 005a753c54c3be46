/*
 * Subclass of njf typed to db0; both constructors reach the same no-argument super.
 */
package unnamed

class DbEntryHolder : njf<db0> {
    constructor() : super()

    constructor(marker: Int) : super()
}
