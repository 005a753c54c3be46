/*
 * Adapter over CoverABTest items; the Int constructor ignores its argument.
 */
package unnamed

class CacheSlot() : BaseAdapter<CoverABTest>() {
    constructor(variant: Int) : this()
}
