package app.spay

/** A BNPL plan's offer text as OfferParser gives it. */
class ParsedOffer(@JvmField val text: String)
