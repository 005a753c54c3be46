/*
 * Specializes njf for CatalogViewModel; both constructors call the same no-argument super
 * constructor.
 */
package unnamed

internal class CatalogAdapter : njf<CatalogViewModel> {
    constructor() : super()

    constructor(variant: Int) : super()
}
