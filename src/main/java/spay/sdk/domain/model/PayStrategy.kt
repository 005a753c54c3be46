package spay.sdk.domain.model

/** How the session pays; the helpers screen's BNPL banner forces paying in parts only. */
sealed class PayStrategy {
    object PayWithPartsOnly : PayStrategy()
}
