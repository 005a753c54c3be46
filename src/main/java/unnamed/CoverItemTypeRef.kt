/*
 * Subclasses njf for CoverItem; the Int constructor ignores its argument.
 */
package unnamed

class CoverItemTypeRef() : njf<CoverItem>() {
    constructor(ignored: Int) : this()
}
