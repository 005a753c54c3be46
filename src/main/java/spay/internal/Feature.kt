package spay.internal

/** The SPay SDK features that the BNPL screen checks. */
enum class Feature {
    BNPL,
    REFRESH_TOKEN,
}
