/*
 * Binds TypeHolder to nullable CoverItem; both constructors call the same super.
 */
package unnamed

class CoverListAdapter : TypeHolder<CoverItem?> {

    constructor() : super()

    constructor(ignored: Int) : super()
}
