/*
 * Subclasses njf with OfferResolver as its type argument.
 */
package unnamed

class OfferResolverTypeToken : njf<OfferResolver>()
