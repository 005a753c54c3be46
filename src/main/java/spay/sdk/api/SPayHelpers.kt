package spay.sdk.api

/** The SDK's helpers, each with the tag its promo banners are typed by (the helper's name). */
enum class SPayHelpers {
    DEBIT_CARD,
    BNPL,
    SBP;

    val tag: String get() = name
}
