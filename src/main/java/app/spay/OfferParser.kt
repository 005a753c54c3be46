package app.spay

/**
 * Reads a BNPL plan's offer text. The SDK's markup rules for it are not in the tree, so the text
 * is kept as it is.
 */
object OfferParser {
    @JvmStatic
    fun parse(text: String): ParsedOffer = ParsedOffer(text)
}
