package app.spay

/** The event that tells a BNPL screen its plan's offer text. */
class OfferEvent(@JvmField val text: String)
