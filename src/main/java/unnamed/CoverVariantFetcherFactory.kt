/*
 * Binds CoverVariantFetcher as the type argument of TypeCapture, and the Int constructor ignores
 * its argument.
 */
package unnamed

class CoverVariantFetcherFactory() : TypeCapture<CoverVariantFetcher>() {
    constructor(i: Int) : this()
}
