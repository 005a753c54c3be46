package unnamed

/**
 * Fixes the type argument to OfferResolver; both constructors build identical tokens.
 */
class OfferResolverTypeToken() : TypeToken<OfferResolver>() {

    // The argument is ignored.
    constructor(variant: Int) : this()
}
